/*
 * Keeps per-placement show and click counters in the shared preferences exposed by Monet, and
 * turns them into a button size for native ads. recordShowed and recordClicked each add one to
 * their counter, and buttonSizeFor later reads both counters to compute a click rate as a
 * percentage. The rate is compared against two thresholds from the placement's ctrConfig to choose
 * index 0, 1 or 2 of the placement's sizeButtons.
 */
package com.norribex.admodule.manager

import androidx.core.content.edit
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.data.MediationType
import com.norribex.admodule.data.NativeConfig
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.Monet
import com.norribex.admodule.nextgen.NativeUnit

/**
 * Counts native ad impressions and clicks per placement and picks the CTA button size from the resulting CTR.
 */
internal object CTRManager {
    private val logScope = AppLogger.scoped(this)

    init {
        AppLogger.baseTag = "Cem_ADS"
    }

    fun buttonSizeFor(
        placementKey: String, placement: PlacementItem, unit: NativeUnit
    ): Double {
        logScope.d { placementKey }

        // When the serving network is detected as Meta, the counters are ignored and the middle
        // size is used.
        return if (unit.isMetaNetwork()) placement.nativeConfig.sizeForButton(1)
        else {
            // The +1 keeps the divisor above zero on a first show; with 99 stored shows and 4
            // clicks, show is 100 and ctr is 4.0.
            val show = Monet.sharedPreferences.getInt("Native_$placementKey", 0) + 1
            val click = Monet.sharedPreferences.getInt("Native_Click_$placementKey", 0)

            val ctrAdmob = placement.ctrConfig.ctrAdmob.toDouble()
            // ctrRatio lowers ctrAdmob by that percentage: ctrAdmob 5 and ctrRatio 20 give 4.0, so
            // a ctr below 4 picks index 0, above 5 picks index 2, and 4 to 5 picks index 1.
            val highCtr = ctrAdmob * (1 - placement.ctrConfig.ctrRatio.toDouble() / 100)
            val ctr = click.toDouble() / show * 100

            logScope.d { "ctr=$ctr, highCtr=$highCtr" }

            when {
                ctr < highCtr -> placement.nativeConfig.sizeForButton(0)
                ctr > ctrAdmob -> placement.nativeConfig.sizeForButton(2)
                else -> placement.nativeConfig.sizeForButton(1)
            }
        }.also {
            logScope.d { "buttonSize=$it" }
        }
    }

    fun recordClicked(placementKey: String) = Monet.sharedPreferences.run {
        // Increments the same click key that buttonSizeFor reads.
        edit { putInt("Native_Click_$placementKey", getInt("Native_Click_$placementKey", 0) + 1) }
    }

    fun recordShowed(placementKey: String) {
        Monet.sharedPreferences.edit {
            putInt("Native_$placementKey", Monet.sharedPreferences.getInt("Native_$placementKey", 0) + 1)
        }
    }
}

private fun NativeUnit.isMetaNetwork(): Boolean {
    return when (this) {
        is NativeUnit.Admob -> {
            // A null responseInfo passes a null class name to getMediation.
            MediationType.getMediation(ad.responseInfo?.mediationAdapterClassName) == MediationType.FAN
        }
    }
}

/**
 * Falls back to 44.0 when sizeButtons has no entry at index.
 */
private fun NativeConfig.sizeForButton(index: Int): Double =
    if (sizeButtons.size > index) sizeButtons[index].toInt().toDouble() else 44.0
