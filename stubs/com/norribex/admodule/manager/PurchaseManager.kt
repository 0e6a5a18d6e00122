// Stand-in for the Google Play Billing manager (com.norribex.admodule.manager.PurchaseManager): the user stays
// unpaid. No price is known, every purchase fails through PurchaseCallback.onPurchaseFailed, and a restore
// finds nothing. Only a test's own call (makeNextPurchaseSucceedForTest) can make one purchase succeed.
package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.inter.PurchaseCallback

class PurchaseManager private constructor() {
    private var callback: PurchaseCallback? = null
    private var nextPurchaseSucceeds = false

    fun setCallback(callback: PurchaseCallback) {
        this.callback = callback
    }

    fun unRegisterCallBack() {
        callback = null
    }

    /** The subscription ids the app sells; there is no store to query them from. */
    fun setListSUB(ids: List<String>) {
        Log.d(TAG, "setListSUB $ids")
    }

    /** Billing is "ready" at once: the callback hears onBillingSetupFinished. */
    fun initBilling(context: Context) {
        callback?.onBillingSetupFinished()
    }

    /** No store, so no price: the screen shows its own fallback prices. */
    fun getPrice(productId: String): String? = null

    fun purchaseSub(activity: Activity?, productId: String) {
        if (nextPurchaseSucceeds) {
            nextPurchaseSucceeds = false
            Log.d(TAG, "purchaseSub $productId: succeeded (set by a test)")
            callback?.onPurchaseSuccess()
        } else {
            Log.d(TAG, "purchaseSub $productId: failed")
            callback?.onPurchaseFailed()
        }
    }

    /** Nothing was ever bought, so nothing is restored and no callback runs. */
    fun restorePurchases(activity: FragmentActivity) {
        Log.d(TAG, "restorePurchases: nothing to restore")
    }

    /** For tests only: the next purchaseSub succeeds (through onPurchaseSuccess), once. */
    @VisibleForTesting
    fun makeNextPurchaseSucceedForTest() {
        nextPurchaseSucceeds = true
    }

    companion object {
        private const val TAG = "PurchaseManager"
        private val instance = PurchaseManager()

        @JvmStatic
        fun getInstance(): PurchaseManager = instance
    }
}
