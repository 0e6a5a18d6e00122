/*
 * Coroutine body that turns one callback-style f call on the manager's billing client into a
 * suspending result.
 */
package app.billing

import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import p3.a_2
import z1.C_2
import z1.v_2

/**
 * Awaits the billing client's answer for [params]; null without a billing client.
 */
class PurchaseQueryCoroutine(
    private val purchaseManager: PurchaseManager,
    private val params: C_2
) : suspend (CoroutineScope) -> v_2? {
    override suspend fun invoke(scope: CoroutineScope): v_2? = purchaseManager.billingClient?.run {
        // A new deferred for each call, so two invocations never share a result.
        val deferred = CompletableDeferred<v_2>()
        f(params, a_2().apply { b = deferred })
        // Suspends until something completes the deferred handed to a_2 through b, or until the
        // coroutine is cancelled.
        deferred.await()
    }
}
