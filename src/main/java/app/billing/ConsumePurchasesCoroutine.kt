/*
 * Coroutine body that sends the purchase to consumeItem or noConsume once for each product id,
 * depending on whether the manager marks that id NIAP.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CoroutineScope

class ConsumePurchasesCoroutine(
    private val manager: PurchaseManager,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        purchase.products.forEach {
            // For ids [x, y] with only x NIAP, consumeItem and noConsume each run once on the same
            // purchase.
            if (manager.isNIAPProduct(it)) manager.consumeItem(purchase) else manager.noConsume(
                purchase
            )
        }
    }
}
