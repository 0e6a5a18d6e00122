/*
 * Wraps a loaded AdMob AppOpenAd so it serves as OpenUnit and FullscreenUnit.
 */
package com.norribex.admodule.nextgen

import com.google.android.gms.ads.appopen.AppOpenAd

sealed class AppOpenUnit : OpenUnit, FullscreenUnit {
    data class Admob(val ad: AppOpenAd) : AppOpenUnit()
}
