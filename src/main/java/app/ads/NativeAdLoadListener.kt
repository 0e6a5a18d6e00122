/*
 * Bridges the native-ad load callback to a suspended caller by resuming the continuation with the
 * loaded ad wrapped as NativeUnit.Admob.
 */
package app.ads

import app.database.LockHandle

import com.norribex.admodule.core.NativeLoader
import com.norribex.admodule.nextgen.NativeUnit
import com.google.android.gms.ads.nativead.NativeAd

import kotlin.coroutines.Continuation

class NativeAdLoadListener(
    private val loader: NativeLoader,
    private val continuation: Continuation<NativeUnit.Admob>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val nativeLoader = loader

        NativeLoader.logger.d {
            "loaded ad"
        }

        nativeAd.setOnPaidEventListener(
            LockHandle(
                2,
                nativeAd,
                nativeLoader,
            )
        )
        // The ad is stored before resuming, so the caller sees nativeAd already set when it
        // continues.
        nativeLoader.nativeAd = nativeAd

        val admob = NativeUnit.Admob(nativeAd)
        continuation.resumeWith(Result.success(admob))
    }
}
