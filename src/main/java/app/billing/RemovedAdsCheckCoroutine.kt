/*
 * Coroutine body that returns the manager's isRemovedAds answer for the stored context without
 * changing it.
 */
package app.billing

import android.content.Context
import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CoroutineScope

class RemovedAdsCheckCoroutine(
    private val purchaseManager: PurchaseManager,
    private val context: Context
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        purchaseManager.isRemovedAds(context)
}
