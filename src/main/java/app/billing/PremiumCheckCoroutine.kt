/*
 * Coroutine body that reports premium status: true on a purchase, otherwise the subscription
 * answer.
 */
package app.billing

import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CoroutineScope

class PremiumCheckCoroutine(
    private val purchaseManager: PurchaseManager
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        when(purchaseManager.isPurchased()) {
            true -> true
            else -> purchaseManager.isSubscribed()
        }
}
