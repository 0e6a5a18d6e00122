/*
 * Models ad failures as a sealed Exception hierarchy whose message getters build text on each
 * read: the named network, the wrapped LoadAdError's message, or empty units.
 */
package com.norribex.admodule.nextgen

import com.google.android.gms.ads.LoadAdError

sealed class AdError : Exception() {
    data class NetworkNotSupported(val network: String) : AdError() {
        override val message: String?
            get() = "Network $network is not supported"
    }
    data class LoadFailed(val error: LoadAdError) : AdError() {
        override val message: String?
            get() = error.message
    }
    class EmptyUnits : AdError() {
        override val message: String?
            get() = "Ad units is empty"
    }
}
