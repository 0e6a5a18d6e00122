// Stand-in for the ad SDK's full-screen (interstitial) ads (com.norribex.admodule.nextgen.FullscreenManager):
// nothing ever loads, and show() returns at once with false ("not shown").
package com.norribex.admodule.nextgen

import android.app.Activity
import android.content.Context
import com.norribex.admodule.analytics.AppLogger

object FullscreenManager {
    private val logger = AppLogger.scoped(this)

    suspend fun loadPlacement(context: Context, placementKey: String, useLoadingView: Boolean) {
        logger.d { "loadPlacement($placementKey): no fill" }
    }

    suspend fun show(activity: Activity, placementKey: String): Boolean {
        logger.d { "show($placementKey): not shown" }
        return false
    }
}
