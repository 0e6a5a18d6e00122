/*
 * Produces a value on demand, chosen by kind when invoke runs. Kinds 0 to 3 build a load-failure
 * message from the loader's unitID and the LoadAdError's message. The other kinds pass the stored
 * loader and error into other calls. Both fields are untyped and are cast only inside the matching
 * branch, so a wrong pairing fails with ClassCastException when invoke runs, not at construction.
 */
package app.ads

import I7.v_2
import L7.h
import L7.u
import U9.n_2
import b9.k_2
import com.norribex.admodule.core.AppOpenLoader
import com.norribex.admodule.core.InterstitialLoader
import com.norribex.admodule.core.NativeLoader
import com.norribex.admodule.core.RewardLoader
import com.google.android.gms.ads.LoadAdError

import java.util.Collections

import q8.j_2
import w8.l_2
import x8.C_2
import x8.N_2
import x8.c0_2
import z7.d_2

class LoadErrorMessage(
    private val kind: Int,
    @JvmField val loader: Any?,
    @JvmField val error: Any?
) : () -> Any? {
    /**
     * Takes the same three values in a different order and forwards them to the primary
     * constructor.
     */
    constructor(error: L7.n_2, loader: Any?, kind: Int) : this(kind, loader, error)

    override fun invoke() = when (kind) {
        0    -> "failed to load ${(loader as AppOpenLoader).unitID} with reason: ${(error as LoadAdError).message}!"
        1   -> "failed to load ${(loader as InterstitialLoader).unitID} with reason: ${(error as LoadAdError).message}!"
        2  -> "failed to load ${(loader as NativeLoader).unitID} with reason: ${(error as LoadAdError).message}!"
        3  -> "failed to load ${(loader as RewardLoader).unitID} with reason: ${(error as LoadAdError).message}!"
        4   -> {
            C_2.e(Collections.emptyList(), j_2(l_2.e, CapturedSupplier(this, 5)), N_2.d, (error as h).n(), false)
        }
        5 -> {
            val result = H8.l_2<Any?>()
            // Maps each element in order, so the result keeps the source order and its size.
            for (item in (error as u).f() as Collection<v_2>) {
                result.add(item.b_6(loader as c0_2))
            }
            result
        }
        else -> k_2(
            ((loader as n_2).c as (d_2) -> Any?).invoke(error as d_2) as X8.b_2
        )
    }
}
