/*
 * Loads, caches and shows app open ads for named placements, doing nothing for VIP users.
 * loadPlacement maps a placement to its ad unit key, applies a retry cool-down after failures, may
 * cover the screen with a loading dialog, and runs loadUnit through the job coordinator. loadUnit
 * tries the unit's open and native items in order and stores the first success in Warehouse. show
 * displays the cached ad of the placement's unit or its backup, removes it from Warehouse and
 * launches a reload. Placement status and failure times live in concurrent maps shared by these
 * calls.
 */
package com.norribex.admodule.nextgen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.norribex.admodule.R
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.core.AppOpenLoader
import com.norribex.admodule.core.ChildKeeper
import com.norribex.admodule.core.JobCoordinator
import com.norribex.admodule.core.NativeLoader
import com.norribex.admodule.core.Warehouse
import com.norribex.admodule.enums.PlacementStatus
import com.norribex.admodule.ext.visible
import com.norribex.admodule.manager.ConfigManager
import com.norribex.admodule.manager.DataSaveManager
import com.google.android.gms.ads.FullScreenContentCallback

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object OpenManager {
    /**
     * Creating the scoped logger also sets the shared base tag, so the tag is in place as soon as
     * this object is initialised.
     */
    private val logger = AppLogger.scoped(this).also { AppLogger.setBaseTag("Demo_ADS") }
    /**
     * Reloads launched from show run here; the SupervisorJob keeps one failing child from
     * cancelling the scope, and Main.immediate runs them on the main thread without a redispatch
     * when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set true for the whole of a show call, including its early returns, and cleared in its
     * finally block.
     */
    private var adShowing: Boolean = false
    /**
     * Holds the most recently shown loading dialog; loadPlacement compares it with its own dialog
     * before clearing it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Placement key to its last load or show state; only FAILED activates the retry cool-down in
     * loadPlacement.
     */
    private val placementStatus = ConcurrentHashMap<String, PlacementStatus>()
    /**
     * Wall-clock millisecond time of each placement's latest failed load, read only when the
     * status is FAILED.
     */
    private val lastFailTimes = ConcurrentHashMap<String, Long>()
    private val jobCoordinator = JobCoordinator<String>()

    val isShowingAd: Boolean get() = adShowing

    /**
     * Returns without loading for VIP users or when Warehouse already holds an ad for the key, so
     * repeated calls do not stack up ads for one unit.
     */
    internal suspend fun loadUnit(context: Context, unitKey: String) {
        logger.i(msg = { "Load open unit $unitKey" })
        if (DataSaveManager.getSingleInstance().isVip) {
            logger.d(msg = {
                "VIP user, skip loading open unit $unitKey"
            })
            return
        }
        if (Warehouse.checkOpen(unitKey) != null) {
            logger.d(msg = {
                "Open unit $unitKey is already loaded"
            })
            return
        }
        val unit = ConfigManager.checkPreconditionOfUnit(unitKey) ?: throw AdError.EmptyUnits()
        // Only open and native items are tried; items of any other type in the unit list are
        // ignored.
        val openNativeUnits = unit.filter {
            it.adsType == "open" || it.adsType == "native"
        }
        // Items are tried in config order and the first successful load returns; with items [open
        // A, native B], a failed A is logged and falls through to B.
        for (item in openNativeUnits) {
            val unitId = item.adUnit ?: continue
            val providerName = item.adNetwork ?: continue
            if (item.adsType == "open") {
                try {
                    val result = AppOpenLoader(unitId, providerName).load(context)
                    // If the loader returns a different type, the cast throws and the catch below
                    // treats it like any other failed load.
                    val ad = result as OpenUnit
                    Warehouse.importOpen(ad, unitKey)
                    logger.d(msg = {
                        "Loaded app open ad for $unitKey"
                    })
                    return
                } catch (t: Throwable) {
                    // A cancelled load stops here rather than trying the next item.
                    if (t is CancellationException) throw t
                    logger.e(msg = { "Loading app open ad for $unitKey failed: ${t.message}" })
                }
            } else if (item.adsType == "native") {
                try {
                    val result = NativeLoader(unitId, providerName).load(context)
                    val ad = result as NativeUnit
                    Warehouse.importOpen(ad, unitKey)
                    logger.d(msg = {
                        "Loaded native open ad for $unitKey"
                    })
                    return
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    logger.e(msg = { "Loading native open ad for $unitKey failed: ${t.message}" })
                }
            }
        }
        // Reached only when every item failed or was skipped; nothing is thrown, so callers must
        // check Warehouse to detect the failure.
        logger.e(msg = { "All open units failed to load for $unitKey" })
    }

    // Reloads the unit only when its config allows reloading
    private suspend fun autoReload(context: Context, unitKey: String) {
        // Only the first config item of the unit decides whether reloading is allowed.
        val item = ConfigManager.adManagement?.adUnitList?.get(unitKey)?.firstOrNull()
        if (item == null) {
            logger.d(msg = { "No unit config for $unitKey, skip auto reload" })
            return
        }
        if (!item.allowReLoad) {
            logger.d(msg = { "Auto reload is disabled for $unitKey" })
            return
        }
        loadUnit(context, unitKey)
    }

    suspend fun loadPlacement(
        context: Context,
        placementKey: String,
        useLoadingView: Boolean
    ) {
        logger.i(msg = { "Load open placement $placementKey" })
        if (DataSaveManager.getSingleInstance().isVip) {
            logger.d(msg = {
                "VIP user, skip loading placement $placementKey"
            })
            return
        }
        // A placement whose precondition fails is skipped without changing its status.
        val config =
            ConfigManager.checkPreconditionOfPlacement(placementKey) ?: return
        val ready = Warehouse.checkOpen(config.adsUnit)
        if (ready != null) {
            logger.d(msg = {
                "Placement $placementKey already has a loaded ad"
            })
            return
        }

        // The cool-down applies only after a failed load; a placement in any other state loads
        // right away.
        if (placementStatus[placementKey] == PlacementStatus.FAILED) {
            val retry = config.retryInterval ?: 0L
            val lastTime = lastFailTimes[placementKey] ?: 0L
            val now = System.currentTimeMillis()
            // retryInterval is in seconds: with retry 30 and a failure 10 s ago, 10000 < 30000, so
            // the call returns; after 30 s it loads again. A missing or zero interval disables the
            // wait.
            if (retry > 0 && (now - lastTime) < retry * 1000) {
                val waitSec = retry
                logger.d(msg = {
                    "Placement $placementKey failed recently, retry interval ${waitSec.toLong()}s"
                })
                return
            }
        }

        // The dialog is only shown for a live Activity context, so an application context loads
        // without it.
        // This call's own dialog: an overlapping call may replace the field with its own.
        var ownDialog: Dialog? = null
        if (useLoadingView) {
            val activity = context as? android.app.Activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.setContentView(R.layout.ads_break_dialog)
                // Not cancelable, so a back press cannot dismiss it while the load runs.
                dialog.setCancelable(false)
                dialog.findViewById<android.widget.TextView?>(R.id.tv_ads_break)?.text = "Ads break"
                dialog.findViewById<ProgressBar?>(R.id.progress_bar)?.visible()
                loadingDialog = dialog
                ownDialog = dialog
                dialog.show()

            }
        }

        // Set to LOADING before the load, so the FAILED cool-down no longer matches while this
        // call runs.
        placementStatus[placementKey] = PlacementStatus.LOADING
        try {
            // Suspends until loadUnit completes under the coordinator; anything it throws lands in
            // the catch below.
            jobCoordinator.perform(
                config.adsUnit,
                scope
            ) {
                loadUnit(context, config.adsUnit)
            }
            // loadUnit only logs when every item fails, so a load that cached nothing is a failure.
            if (Warehouse.checkOpen(config.adsUnit) == null) throw AdError.EmptyUnits()
            placementStatus[placementKey] = PlacementStatus.LOADED
        } catch (e: Exception) {
            logger.e(msg = { "Loading placement $placementKey failed: ${e.message}" })
            placementStatus[placementKey] = PlacementStatus.FAILED
            lastFailTimes[placementKey] = System.currentTimeMillis()
        }
        // Dismissed on both the success and failure paths, and the field is cleared so a later
        // call starts fresh.
        // A call whose dialog was replaced closes only its own and leaves the field to its owner.
        ownDialog?.let { if (it.isShowing) it.dismiss() }
        // When this call showed no dialog, ownDialog is null, so the call also returns here while
        // another call's dialog is still in the field.
        if (loadingDialog !== ownDialog) return
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    /**
     * Whether an ad was shown, skipped or an exception was thrown, the finally block resets the
     * status to IDLE and adShowing to false.
     */
    suspend fun show(activity: Activity, placementKey: String) {
        try {
            adShowing = true
            if (DataSaveManager.getSingleInstance().isVip) {
                logger.d(msg = {
                    "VIP user, skip showing placement $placementKey"
                })
                return
            }
            // Runs before the placement config and interval checks, so children are preloaded even
            // when show returns early on those checks.
            ChildKeeper.preloadChildren(activity.applicationContext, placementKey)
            val config = ConfigManager.checkPreconditionOfPlacement(placementKey) ?: return
            // Placements with showDirect bypass this check; otherwise the stored openInterval
            // value is compared with the current millisecond time, and show returns while the
            // clock is still below it.
            if (!config.showDirect) {
                val opening = ConfigManager.adManagement?.openInterval ?: 0L
                val now = System.currentTimeMillis()
                if (now < opening) {
                    logger.d(msg = {
                        "Open interval not reached for $placementKey"
                    })
                    return
                }
            }
            val coreAd = Warehouse.checkOpen(config.adsUnit)
            if (coreAd != null) {
                logger.d(msg = {
                    "Show main unit for $placementKey"
                })
                showUnit(activity, coreAd, placementKey)
                // The ad is removed from Warehouse only after showUnit returns, which on the Admob
                // path means after dismissal or a failed show.
                Warehouse.exportOpen(config.adsUnit)
                scope.launch {
                    autoReload(activity, config.adsUnit)
                }
            } else {
                // When the main unit has nothing cached and backup is disabled, show displays
                // nothing and launches no reload.
                if (config.backupAdmob.backupEnable) {
                    var backupAd = Warehouse.checkOpen(config.backupAdmob.backUnit)
                    if (backupAd == null && config.backupAdmob.wait > 0) {
                        logger.d(msg = { "Wait ${config.backupAdmob.wait}s for backup unit of $placementKey" })
                        // wait is in seconds: a wait of 2 delays 2000 ms before the backup unit is
                        // checked once more.
                        delay((config.backupAdmob.wait * 1000).toLong())
                        backupAd = Warehouse.checkOpen(config.backupAdmob.backUnit)
                    }
                    if (backupAd == null) {
                        // With no backup ad even after waiting, nothing is shown and only a reload
                        // of the backup unit is started.
                        scope.launch {
                            autoReload(activity, config.backupAdmob.backUnit)
                        }
                    } else {
                        logger.d(msg = { "Show backup unit for $placementKey" })
                        showUnit(activity, backupAd, placementKey)
                        Warehouse.exportOpen(config.backupAdmob.backUnit)
                        scope.launch {
                            autoReload(activity, config.backupAdmob.backUnit)
                        }
                    }
                }
            }
        } finally {
            //gán trạng thái lại
            placementStatus[placementKey] = PlacementStatus.IDLE
            adShowing = false
        }
    }

    private suspend fun showUnit(activity: Activity, ad: OpenUnit, placementKey: String) {
        // AppOpenUnit goes through the full-screen callback path, and NativeUnit is handed to
        // NativeManager with the placement key; any other OpenUnit subtype is not shown.
        when (ad) {
            is AppOpenUnit -> showAppOpen(activity, ad)
            is NativeUnit -> NativeManager.showOpen(activity, ad, placementKey)
        }
    }


    private suspend fun showAppOpen(activity: Activity, ad: AppOpenUnit) {
        // Suspends the caller until the ad is dismissed or fails to show, which makes show wait
        // before exporting the ad and clearing adShowing.
        suspendCancellableCoroutine<Unit> { cont ->
            when (ad) {
                is AppOpenUnit.Admob -> {
                    // The callback is attached before show so its events reach this continuation.
                    ad.ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // isActive guards against resuming a continuation that was cancelled
                            // or already resumed.
                            if (cont.isActive) cont.resume(Unit)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            if (cont.isActive) cont.resume(Unit)
                        }
                    }
                    ad.ad.show(activity)
                }
            }
        }
    }

    /**
     * Gives other code in the module the same display that suspends until dismissal, without the
     * placement, VIP or interval checks of show.
     */
    internal suspend fun showFullscreen(activity: Activity, ad: AppOpenUnit) {
        showAppOpen(activity, ad)
    }
}
