/*
 * Starts ad preloading: each preload call launches an AdUnitLoadCoroutine on one shared
 * main-thread coroutine scope.
 */
package com.norribex.admodule.nextgen

import ads.AdUnitLoadCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import android.content.Context

import com.norribex.admodule.analytics.AppLogger

object NextGenManager {

    // Creating the scoped logger also sets the base tag for all ad logs
    private val scopedLogger = AppLogger.run {
        AppLogger.scoped("AdManager").also {
            AppLogger.setBaseTag("Acme_ADS")
        }
    }

    /**
     * SupervisorJob keeps one failed preload from cancelling the others; Main.immediate runs the
     * launch inline when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun preload(
        context: Context,
        unitKey: String,
        adsType: String?,
    ) {
        scope.launch {
            AdUnitLoadCoroutine(adType = adsType, unitKey = unitKey, context = context)
        }
    }

}
