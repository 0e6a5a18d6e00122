/*
 * Wraps a loaded AdMob InterstitialAd so it can be handled as a FullscreenUnit.
 */
package com.norribex.admodule.nextgen

import com.google.android.gms.ads.interstitial.InterstitialAd

data class InterstitialUnit(
    val unit: InterstitialAd,
) : FullscreenUnit
