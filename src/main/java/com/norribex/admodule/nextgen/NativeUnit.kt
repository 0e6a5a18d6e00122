/*
 * Wraps a loaded AdMob NativeAd so it serves as OpenUnit and FullscreenUnit.
 */
package com.norribex.admodule.nextgen

import com.google.android.gms.ads.nativead.NativeAd

sealed class NativeUnit : OpenUnit, FullscreenUnit {
    data class Admob(val ad: NativeAd) : NativeUnit()
}
