/*
 * Coroutine body that hands the stored activity to the manager's initBilling and finishes when
 * that call returns.
 */
package app.billing

import android.app.Activity
import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CoroutineScope

class InitBillingCoroutine(
    private val purchaseManager: PurchaseManager,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        purchaseManager.initBilling(activity)
    }
}
