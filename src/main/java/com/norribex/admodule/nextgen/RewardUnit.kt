package com.norribex.admodule.nextgen

import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Sealed so the when in showUnit must cover every subtype.
 */
sealed class RewardUnit {
    data class Admob(val ad: RewardedAd) : RewardUnit()
}
