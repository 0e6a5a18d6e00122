/*
 * Holds the parsed ad configuration and answers placement and unit lookups against it. fetchConfig
 * tries a remote fetch, stores any non-empty remote string as the saved cache, then parses one
 * source in priority order: the debug asset, the fresh remote string, the saved cache, and finally
 * a bundled asset file. adManagement falls back to parsing the saved cache while fetchConfig has
 * not yet set adManager, so lookups can answer before a fetch completes. It also holds the
 * interstitial and rewarded dismiss delays, settable directly or through their setters.
 */
package com.norribex.admodule.manager

import android.content.Context
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem

object ConfigManager {
    private val logScope = AppLogger.scoped(this)

    init {
        AppLogger.baseTag = "Cem_ADS"
    }

    var delayDismissInter = 300L
    var delayDismissReward = 300L

    private var adManager: AdManager? = null
    /**
     * Any read failure, such as a missing asset, yields an empty string, which is then handed to
     * AdManager.fromJson.
     */
    private fun readAssetText(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName)
                .bufferedReader()
                .use { it.readText() } // đọc toàn bộ nội dung file
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the placement only when a config exists, ads are enabled globally and the
     * placement's enable flag is true; otherwise logs the reason and returns null.
     */
    internal fun checkPreconditionOfPlacement(placementKey: String): PlacementItem? {

        if (adManagement == null) {
            logScope.e { "AdManager is null" }
            return null
        }

        if (adManagement?.isEnable != true) {
            logScope.e { "AdMob is not enable" }
            return null
        }

        // A placement that is present but disabled is treated the same as a missing one.
        val data = adManagement?.placementList?.get(placementKey)?.takeIf { it.enable } ?: run {
            logScope.e { "PlacementKey $placementKey OFF" }
            return null
        }

        return data
    }

    internal fun checkPreconditionOfUnit(unitKey: String): List<AdUnitItem>? {

        if (adManagement == null) {
            logScope.e { "AdManager is null" }
            return null
        }

        if (adManagement?.isEnable != true) {
            logScope.e { "AdMob is not enable" }
            return null
        }

        // Unlike the placement check, a known unit key whose units are all disabled gives an empty
        // list, while an unknown key gives null.
        return adManagement?.adUnitList?.get(unitKey)?.filter { it.enableUnit }
    }

    suspend fun fetchConfig(remoteKey: String?, fileLocal: String, context: Context) {
        var contentCache: String? = null
        try {
            FirebaseRemoteManager.fetchConfig()
        } catch (e: Throwable) {
            logScope.e { e.toString() }
        } finally {
            // Reading in finally means the remote value is still read when the fetch throws; a
            // null remoteKey is looked up as an empty key.
            contentCache = FirebaseRemoteManager.getString(remoteKey ?: "")
        }
        if (!contentCache.isNullOrEmpty()) {
            // update new cache if available
            DataSaveManager.singleInstance.setCacheConfig(contentCache)
        }

        val content = when {
            // The debug flag overrides even a fresh remote config, although that remote string has
            // already been written to the cache above.
            DataSaveManager.singleInstance.configDebug -> readAssetText(context.applicationContext, "and_config_test.json")
            !contentCache.isNullOrEmpty() -> contentCache
            else -> {
                // luôn luôn phải có 1 config nội bộ để đảm bảo chạy được debug
                DataSaveManager.singleInstance.cacheConfig?.takeIf { it.isNotEmpty() }
                    ?: readAssetText(context.applicationContext, fileLocal)
            }
        }

        // Each call replaces the previously parsed config.
        adManager = AdManager.fromJson(content)
        logScope.d { "fetchConfig successful" }
    }

    internal fun getAdsUnitsType(unitKey: String): String? {
        // Takes the first unit's type without checking enableUnit.
        return adManagement?.adUnitList?.get(unitKey)?.firstOrNull()?.adsType
    }


    val adManagement: AdManager?
        get() {
            // Until fetchConfig sets adManager, the saved cache is parsed again on every access.
            return adManager ?: AdManager.fromJson(DataSaveManager.singleInstance.cacheConfig)
        }
    fun isEnable(): Boolean {
        // A VIP user gets false even when the config enables ads.
        val isAdMobEnable = adManagement?.isEnable == true
        val isNotVip = !DataSaveManager.singleInstance.isVip
        return isAdMobEnable && isNotVip
    }

    fun setTimeDelayDismissInter(value: Long) {
        delayDismissInter = value
    }

    fun setTimeDelayDismissReward(value: Long) {
        delayDismissReward = value
    }
}
