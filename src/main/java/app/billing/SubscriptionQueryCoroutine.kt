/*
 * Coroutine body that turns one callback-style b call on the manager's billing client into a
 * suspending result.
 */
package app.billing

import com.norribex.admodule.manager.PurchaseManager
import i9.c_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import z1.k_2
import z1.m_2

/**
 * Awaits the billing client's answer for [params]; null without a billing client.
 */
class SubscriptionQueryCoroutine(
    private val purchaseManager: PurchaseManager,
    private val params: k_2
) : suspend (CoroutineScope) -> m_2? {
    override suspend fun invoke(scope: CoroutineScope): m_2? = purchaseManager.billingClient?.run {
        // A new deferred for each call, so two invocations never share a result.
        val deferred = CompletableDeferred<m_2>()
        b(params, c_2().apply { b = deferred })
        // Suspends until something completes the deferred handed to c_2 through b, or until the
        // coroutine is cancelled.
        deferred.await()
    }
}
