package com.norribex.admodule.nextgen

import com.norribex.admodule.R
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.core.ChildKeeper
import com.norribex.admodule.core.JobCoordinator
import com.norribex.admodule.core.RewardLoader
import com.norribex.admodule.core.Warehouse
import com.norribex.admodule.enums.PlacementStatus
import com.norribex.admodule.ext.visible
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.manager.DataSaveManager

import com.google.android.gms.ads.FullScreenContentCallback

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

/**
 * Singleton that keeps per-placement load status, failure times and the single loading dialog, so
 * the state is shared by every caller in the process.
 */
object RewardManager {
    /**
     * The base log tag is set once, when this object is first initialised.
     */
    private val logger = AppLogger.scoped(this).also {
        AppLogger.setBaseTag("Cem_ADS")
    }

    /**
     * SupervisorJob keeps one failed background reload from cancelling the others. Main.immediate
     * keeps dialog and ad callbacks on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var loadingDialog: Dialog? = null

    // ---- placement status
    private val placementStatus = mutableMapOf<String, PlacementStatus>()

    private val jobCoordinator = JobCoordinator<Unit>()

    private var adShowing: Boolean = false

    fun isShowingAd(): Boolean = adShowing

    // ---- last reward shown time per placement
    private val lastShownTimes = mutableMapOf<String, Long>()

    // ---- retry interval state
    private val lastFailureTimes = mutableMapOf<String, Long>()

    // ================= LOAD =================

    suspend fun loadPlacement(context: Context, placementKey: String, useLoadingView: Boolean) {
        logger.i { "loadPlacement($placementKey)" }

        if (DataSaveManager.singleInstance.isVip) {
            logger.d { "loadUnit($placementKey) blocked: VIP is active" }
            return
        }

        val placement = ConfigManager.checkPreconditionOfPlacement(placementKey) ?: return
        val adsUnitId = placement.adsUnit

        // An already cached unit means no load, no dialog and no status change.
        if (Warehouse.checkReward(adsUnitId) != null) {
            logger.d { "loadUnit($placementKey) blocked: Unit $adsUnitId been cached." }
            return
        }

        // Retry throttling applies only after a failed load. retryInterval is in seconds: 30 gives
        // 30000 ms, so a retry 10 s after the failure is blocked. A null or 0 interval never
        // blocks.
        val currentStatus = placementStatus[placementKey]
        if (currentStatus == PlacementStatus.FAILED) {
            val retryIntervalSec = placement.retryInterval ?: 0L
            val lastFailureTime = lastFailureTimes[placementKey] ?: 0L
            val now = System.currentTimeMillis()
            val retryIntervalMs = retryIntervalSec * 1000L
            if (retryIntervalMs > 0 && now - lastFailureTime < retryIntervalMs) {
                logger.d { "loadPlacement($placementKey) blocked: retry interval ${retryIntervalSec}s not reached" }
                return
            }
        }

        // The dialog appears only for a live Activity. Any other context loads without it.
        // This call keeps its own dialog, since an overlapping call may replace the field.
        var ownDialog: Dialog? = null
        if (useLoadingView) {
            (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                loadingDialog = Dialog(it, android.R.style.Theme_Translucent_NoTitleBar).apply {
                    setContentView(R.layout.ads_break_dialog)
                    setCancelable(false)
                    findViewById<TextView>(R.id.tv_ads_break)?.text =
                        "Ads break"
                    findViewById<ProgressBar>(R.id.progress_bar)?.visible()
                    show()
                }
                ownDialog = loadingDialog
            }
        }

        // Loads are keyed by the unit id, not the placement key, so placements that share a unit
        // pass the same key.
        placementStatus[placementKey] = PlacementStatus.LOADING
        try {
            jobCoordinator.perform(placement.adsUnit, scope) {
                loadUnit(context, placement.adsUnit)
            }
            // loadUnit only logs when every entry fails or none is rewarded, so a load that cached
            // nothing is a failure too.
            if (Warehouse.checkReward(placement.adsUnit) == null) throw AdError.EmptyUnits()
            placementStatus[placementKey] = PlacementStatus.LOADED
        } catch (e: Exception) {
            logger.e { "loadPlacement($placementKey) failed: ${e.message}" }
            placementStatus[placementKey] = PlacementStatus.FAILED
            lastFailureTimes[placementKey] = System.currentTimeMillis()
        }

        // Runs after both success and failure, so the dialog never outlives the load.
        // A call whose dialog was replaced closes only its own and leaves the field to its owner.
        ownDialog?.takeIf { it.isShowing }?.dismiss()
        if (loadingDialog !== ownDialog) return
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null

    }

    /**
     * Tries "rewarded" entries in config order and caches the first success under unitKey. Entries
     * without adUnit or adNetwork are skipped, and per-entry errors move on to the next entry.
     */
    internal suspend fun loadUnit(context: Context, unitKey: String) {
        logger.i { "loadUnit($unitKey)" }

        if (DataSaveManager.singleInstance.isVip) {
            logger.d { "loadUnit($unitKey) blocked: VIP is active" }
            return
        }

        if (Warehouse.checkReward(unitKey) != null) {
            logger.d { "loadUnit($unitKey) blocked: Unit cached" }
            return
        }

        // Throws only when the unit has no config list. A list with no rewarded entries returns
        // without throwing.
        val units = (ConfigManager.checkPreconditionOfUnit(unitKey) ?: throw AdError.EmptyUnits())
            .filter { it.adsType == "rewarded" }

        for (unit in units) {
            val adUnit = unit.adUnit ?: continue
            val adNetwork = unit.adNetwork ?: continue
            val loader = RewardLoader(adUnit, adNetwork)
            try {
                val loaded = loader.load(context)
                Warehouse.importReward(loaded, unitKey)
                logger.d { "loadUnit($unitKey) success" }
                return
            } catch (e: Throwable) {
                // A cancelled load stops here rather than trying the next entry.
                if (e is CancellationException) throw e
                logger.e { "loadUnit($unitKey) error: ${e.message}" }
            }
        }

        logger.e { "loadUnit($unitKey) failed: no valid unit" }
    }

    // Reloads a unit after it was consumed, only if the config allows reloading it
    private suspend fun autoReload(context: Context, unitKey: String) {
        // Only the first configured entry's allowReLoad decides.
        val unitItem = ConfigManager.adManagement?.adUnitList?.get(unitKey)?.firstOrNull()
        if (unitItem == null) {
            logger.d { "autoReload($unitKey) skipped: unit not configured" }
            return
        }
        if (!unitItem.allowReLoad) {
            logger.d { "autoReload($unitKey) skipped: reload not allowed" }
            return
        }
        loadUnit(context, unitKey)
    }

    // ================= SHOW =================

    suspend fun show(activity: Activity, placementKey: String): Boolean {
        try {
            // Set before any check, so isShowingAd() is also true during the backup wait.
            adShowing = true

            // VIP counts as a granted reward without showing anything.
            if (DataSaveManager.singleInstance.isVip) {
                logger.d { "show($placementKey) skipped: VIP is active" }
                return true
            }

            // Runs before the placement is validated, so it happens even when the show is later
            // blocked.
            ChildKeeper.preloadChildren(activity.applicationContext, placementKey)

            val placement = ConfigManager.checkPreconditionOfPlacement(placementKey) ?: return false

            if (!placement.showDirect) {
                val lastShownTime = lastShownTimes[placementKey] ?: 0L
                // rewardInterval is compared as milliseconds, unlike retryInterval. With no
                // recorded show, last time 0 always passes.
                val intervalMs = ConfigManager.adManagement?.rewardInterval ?: 0L
                val now = System.currentTimeMillis()
                val diff = now - lastShownTime
                if (diff < intervalMs) {
                    logger.d { "show($placementKey) blocked: interval not reached" }
                    return false
                }
            }

            //1. kontrol cache
            Warehouse.checkReward(placement.adsUnit)?.let { unit ->
                logger.d { "show($placementKey) showing cached unit" }
                val result = showUnit(activity, unit)
                lastShownTimes[placementKey] = System.currentTimeMillis()
                // Removed from the cache only after the show finishes. The reload is launched so
                // show returns without waiting for it.
                Warehouse.exportReward(placement.adsUnit)
                scope.launch { autoReload(activity, placement.adsUnit) }
                return result
            }

            //2.Backup disabled
            if (!placement.backupAdmob.backupEnable) {
                logger.e { "show($placementKey) failed: no ad available" }
                return false
            }

            //3.Backup is active but not preloaded. (wait)
            var backupUnit = Warehouse.checkReward(placement.backupAdmob.backUnit)

            // Waits once and checks once more. wait is in seconds: 3 gives a 3000 ms delay.
            if (backupUnit == null && placement.backupAdmob.wait > 0) {
                logger.d { "show($placementKey) waiting ${placement.backupAdmob.wait}s for backup ${placement.backupAdmob.backUnit}" }
                delay((placement.backupAdmob.wait * 1000L).toLong())
                backupUnit = Warehouse.checkReward(placement.backupAdmob.backUnit)
            }
            if (backupUnit == null) {
                // not available
                scope.launch { loadUnit(activity, placement.backupAdmob.backUnit) }
                logger.e { "show($placementKey) failed: no ad available" }
                return false
            }

            //Backup load
            logger.d { "show($placementKey) showing backup unit" }
            val result = showUnit(activity, backupUnit)
            lastShownTimes[placementKey] = System.currentTimeMillis()
            Warehouse.exportReward(placement.backupAdmob.backUnit)
            scope.launch { autoReload(activity, placement.backupAdmob.backUnit) }
            return result
        } finally {
            // Runs on every return path, including VIP and blocked shows.
            placementStatus[placementKey] = PlacementStatus.IDLE
            adShowing = false
        }
    }

    // Shows the ad and resumes with whether the user earned the reward
    private suspend fun showUnit(activity: Activity, unit: RewardUnit): Boolean =
        suspendCancellableCoroutine { continuation ->
            when (unit) {
                is RewardUnit.Admob -> {
                    // Set by the earn callback. The result is only reported on dismiss, so closing
                    // the ad before earning resumes with false.
                    var rewarded = false
                    unit.ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Guards against resuming twice or after cancellation.
                            if (continuation.isActive) {
                                continuation.resume(rewarded)
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                            super.onAdFailedToShowFullScreenContent(error)
                            if (continuation.isActive) {
                                continuation.resume(false)
                            }
                        }
                    }
                    // The callback is attached before show() so no dismiss or failure event is
                    // missed.
                    unit.ad.show(activity) { rewarded = true }
                }
            }
        }

}
