package app.elsato

import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.delay

internal suspend fun ElsaToFragment.ElsaToAdBreak(act: FragmentActivity) {
    // Reading the lateinit property fails early when the settings were never set.
    appSetting
    // A missing remote value falls back to 0.
    val intervalSeconds = FirebaseRemoteManager.getInt("time_ad_break") ?: 0
    // The first break waits three minutes; cancelling during this wait skips the ad load.
    delay(180000L)
    FullscreenManager.loadPlacement(act, "inter_break", false)
    runAdBreak(intervalSeconds)
}
