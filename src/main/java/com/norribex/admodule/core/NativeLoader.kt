/*
 * Loads one native ad as a NativeUnit, suspending the caller until the ad SDK reports back. load
 * dispatches on network, and only "admob" is handled. loadAdmob builds an AdLoader with fixed
 * native options. It turns a load failure into AdError.LoadFailed on the continuation and hands
 * the success path to NativeAdLoadListener, together with this loader and the continuation. The
 * nativeAd field is shared state that the click and close callbacks read.
 */
package com.norribex.admodule.core

import android.content.Context
import app.ads.NativeAdLoadListener
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.nextgen.AdError
import com.norribex.admodule.nextgen.Monet
import com.norribex.admodule.nextgen.NativeManager
import com.norribex.admodule.nextgen.NativeUnit
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class NativeLoader(
    val unitID: String,
    val network: String,
) {
    companion object{
        /**
         * Initialising the companion also sets AppLogger's base tag, and every instance shares
         * this logger.
         */
        private val logger = AppLogger.scoped(this@Companion).also { AppLogger.setBaseTag("Cem_ADS") }
    }

    /**
     * The click and close callbacks read this field; while it is null, those events are dropped.
     */
    internal var nativeAd : NativeAd? = null

    private suspend fun loadAdmob(
        context: Context
    ): NativeUnit =
        suspendCoroutine { cont ->
            val resolvedUnitId = if (Monet.isDeveloperMode) {
                logger.i { "🔧 Using Native DEV test ad unit" }
                "ca-app-pub-3940256099942544/2247696110"
            } else {
                unitID
            }
            // Media of any aspect ratio is accepted, and the AdChoices icon is placed in the
            // top-left corner.
            val options = NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build()

            val adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    nativeAd?.let {
                        NativeManager.recordAdClicked(it)
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    nativeAd?.let {
                        NativeManager.handleAdClosed(it)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    logger.d { "Native ad failed to load | unitID=$unitID | ${adError.message}" }
                    // Resumes the suspended load with the SDK error wrapped in AdError.LoadFailed,
                    // so load throws to its caller.
                    cont.resumeWithException(AdError.LoadFailed(adError))
                }
            }

            // Success is delegated to NativeAdLoadListener, which receives this loader and the
            // continuation; the request carries no extra parameters.
            AdLoader.Builder(context, resolvedUnitId)
                .withAdListener(adListener)
                .forNativeAd(NativeAdLoadListener(this@NativeLoader,cont))
                .withNativeAdOptions(options)
                .build()
                .loadAd(AdRequest.Builder().build())
        }

    /**
     * The match is exact, so "AdMob" or any other string throws AdError.NetworkNotSupported before
     * any request is made.
     */
    suspend fun load(context: Context): NativeUnit {
        return when (network) {
            "admob" -> loadAdmob(context)
            else -> throw AdError.NetworkNotSupported(network)
        }
    }
}
