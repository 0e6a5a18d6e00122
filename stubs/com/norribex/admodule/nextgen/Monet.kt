// Stand-in for the ad SDK entry point (com.norribex.admodule.nextgen.Monet): starts no ad network, loads and
// shows nothing; keeps the developer-mode tap counter and sets up the ad module's key-value store.
package com.norribex.admodule.nextgen

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.manager.DataSaveManager

object Monet {
    private val logger = AppLogger.scoped(this)

    /** Taps on the developer-mode trigger so far. */
    var tapCount = 0

    private var developerMode = false

    val isDeveloperMode: Boolean
        get() = developerMode

    fun setDeveloperMode(on: Boolean) {
        developerMode = on
    }

    /**
     * Opens the ad module's store (DataSaveManager: VIP flag, cached config) and returns at once: no remote
     * ad config is read and no app-open ad is ever loaded.
     */
    suspend fun start(activity: Activity, remoteConfigKey: String, openPlacementKey: String, scenario: BanPickScenario) {
        DataSaveManager.singleInstance.initMMKV(activity.applicationContext)
        logger.d { "start($remoteConfigKey, $openPlacementKey): no ads" }
    }

    /** App-open ads never show, so blocking them only logs. */
    fun blockDefaultOpenAds() {
        logger.d { "blockDefaultOpenAds" }
    }

    fun unblockDefaultOpenAds() {
        logger.d { "unblockDefaultOpenAds" }
    }

    /** The seventh tap on [view] turns developer mode on and says so in a toast; later taps do nothing more. */
    fun setupDeveloperMode(view: View, activity: Activity) {
        view.setOnClickListener {
            tapCount++
            if (tapCount == 7) {
                setDeveloperMode(true)
                Toast.makeText(activity, "Developer mode: ON", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
