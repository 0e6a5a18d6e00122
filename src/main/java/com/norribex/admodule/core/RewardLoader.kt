/*
 * Loads one rewarded ad and returns it as RewardUnit.Admob, suspending the caller until the SDK's
 * load callback fires. load picks the loader by network, and "admob" is the only accepted value.
 * loadAdmob calls RewardedAd.load and resumes the coroutine with either the wrapped ad or
 * AdError.LoadFailed.
 */
package com.norribex.admodule.core

import android.content.Context
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.nextgen.AdError
import com.norribex.admodule.nextgen.Monet
import com.norribex.admodule.nextgen.RewardUnit
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import tracking.PaidEventListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RewardLoader(
    val unitID: String,
    val network: String,
) {
    companion object{
        private val logger = AppLogger.scoped(this@Companion).also { AppLogger.setBaseTag("Cem_ADS") }
    }

    private suspend fun loadAdmob(
        context: Context
    ): RewardUnit =
        suspendCoroutine { cont ->
            val resolvedUnitId = if (Monet.isDeveloperMode) {
                logger.i { "🔧 Using Reward DEV test ad unit" }
                "ca-app-pub-3940256099942544/5224354917"
            } else {
                unitID
            }
            RewardedAd.load(
                context,
                resolvedUnitId,
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        logger.d { "Reward ad failed to load | unitID=$unitID | ${adError.message}" }
                        cont.resumeWithException(AdError.LoadFailed(adError))
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        logger.d { "Reward ad loaded | unitID=$unitID" }
                        // The paid-event listener is attached before the ad is handed out, so paid
                        // events from any later showing reach PaidEventListener.
                        ad.setOnPaidEventListener(PaidEventListener(ad))
                        cont.resume(RewardUnit.Admob(ad))
                    }
                }
            )
        }

    /**
     * The network is matched exactly; "Admob", for example, throws AdError.NetworkNotSupported
     * without loading anything.
     */
    suspend fun load(context: Context): RewardUnit {
        return when (network) {
            "admob" -> loadAdmob(context)
            else -> throw AdError.NetworkNotSupported(network)
        }
    }
}
