/*
 * Coroutine body that turns one callback-style call on the manager's billing client into a
 * suspending result.
 */
package app.billing

import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import o5.c_2
import z1.a_2
import z1.j_2

/**
 * Awaits the billing client's answer for [params]; null without a billing client.
 */
class ProductDetailsQueryCoroutine(
    private val purchaseManager: PurchaseManager,
    private val params: a_2
) : suspend (CoroutineScope) -> j_2? {
    override suspend fun invoke(scope: CoroutineScope): j_2? = purchaseManager.billingClient?.run {
        // A new deferred for each call, so two invocations never share a result.
        val deferred = CompletableDeferred<j_2>()
        a(params, c_2().apply { b = deferred })
        // Suspends until something completes the deferred handed to c_2 through b, or until the
        // coroutine is cancelled.
        deferred.await()
    }
}
