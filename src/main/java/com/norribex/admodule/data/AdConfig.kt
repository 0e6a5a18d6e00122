/*
 * Holds the ad settings as a Parcelable data class with a default for every property, each bound
 * by o_2 to a snake_case key.
 */
package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import q6.o_2

@Keep
@Parcelize
data class AdConfig(
    @o_2(name = "enable")
    var enable: Boolean = true,

    @o_2(name = "enable_intro")
    var enableIntro: Boolean = false,

    @o_2(name = "open_interval")
    var openInterval: Int = 10,

    @o_2(name = "banner_interval")
    var bannerInterval: Int = 10,

    @o_2(name = "native_interval")
    var nativeInterval: Int = 30,

    @o_2(name = "fullscreen_interval")
    var fullscreenInternal: Int = 30,

    @o_2(name = "reward_interval")
    var rewardInternal: Int = 5,

    @o_2(name = "app_id")
    var appId: String? = null

) : Parcelable
