// Stand-in for the ad SDK's rewarded ads (com.norribex.admodule.nextgen.RewardManager; the module's own
// src/main/java/com/norribex/admodule/nextgen/RewardManager.kt stays out of the build): nothing ever loads, and
// show() returns at once with false ("not shown", so no reward).
package com.norribex.admodule.nextgen

import android.app.Activity
import android.content.Context
import com.norribex.admodule.analytics.AppLogger

object RewardManager {
    private val logger = AppLogger.scoped(this)

    suspend fun loadPlacement(context: Context, placementKey: String, useLoadingView: Boolean) {
        logger.d { "loadPlacement($placementKey): no fill" }
    }

    suspend fun show(activity: Activity, placementKey: String): Boolean {
        logger.d { "show($placementKey): not shown" }
        return false
    }
}
