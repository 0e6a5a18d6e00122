/*
 * Coroutine body that forwards one result and an optional purchase list to the manager's
 * handlePurchaseUpdate.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CoroutineScope
import z1.j_2

class PurchaseUpdateCoroutine(
    private val purchaseManager: PurchaseManager,
    private val purchase: j_2?,
    private val purchases: List<Purchase>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null purchase throws NullPointerException here, while a null purchases list is passed
        // on as it is.
        purchaseManager.handlePurchaseUpdate(purchase!!, purchases)
    }
}
