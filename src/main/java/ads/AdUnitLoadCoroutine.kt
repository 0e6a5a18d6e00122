/*
 * Loads one ad unit by sending a type string to the matching manager's loadUnit, logging the
 * choice first. Unknown types only log a warning. Any exception thrown while dispatching or
 * loading is caught and logged, not passed to the caller.
 */
package ads

import android.content.Context
import app.ads.PlacementMessageSupplier
import app.database.DeferredAction
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.data.AdsType
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.admodule.nextgen.NativeManager
import com.norribex.admodule.nextgen.NextGenManager
import com.norribex.admodule.nextgen.OpenManager
import com.norribex.admodule.nextgen.RewardManager

suspend fun AdUnitLoadCoroutine(adType: String?, context: Context, adsUnit: String) {
    runCatching {
        // Only the input is lowercased, so "Native" is compared as "native". A null type stays
        // null and is compared as is.
        when (adType?.lowercase()) {
            AdsType.INTERSTITIAL.nameType -> {
                NextGenManager.scopedLogger.d { AdStatusMessage(adsUnit, 25).invoke() }
                FullscreenManager.loadUnit(context, adsUnit)
            }

            AdsType.NATIVE.nameType -> {
                NextGenManager.scopedLogger.d { AdStatusMessage(adsUnit, 26).invoke() }
                NativeManager.loadUnit(context, adsUnit)
            }

            // "reward" is accepted as an extra spelling that also loads through RewardManager.
            AdsType.REWARDED.nameType, "reward" -> {
                NextGenManager.scopedLogger.d { AdStatusMessage(adsUnit, 28).invoke() }
                RewardManager.loadUnit(context, adsUnit)
            }

            AdsType.OPEN.nameType -> {
                NextGenManager.scopedLogger.d { AdStatusMessage(adsUnit, 27).invoke() }
                OpenManager.loadUnit(context, adsUnit)
            }

            else -> NextGenManager.scopedLogger.w { PlacementMessageSupplier(adType, adsUnit, 2).invoke() }
        }
    }.onFailure { error ->
        NextGenManager.scopedLogger.e { DeferredAction(adsUnit, adType, error).invoke() }
    }
}
