/*
 * Adapts a service call by mode. Mode 0 returns the delegate's result unchanged. Any other mode,
 * negative ones included, enqueues the call and suspends the caller, passing a CallCanceller that
 * cancels the call.
 */
package app.network

// Mode 0 hands the call to the delegate; other modes suspend until the call completes.
class SuspendCallAdapter(
    serviceFactory: ServiceFactory,
    callFactory: f9.i,
    responseConverter: ResponseConverter,
    val delegate: CallSource,
    val mode: Int
) : AdapterBase(serviceFactory, callFactory, responseConverter) {

    override fun adapt(responseType: RequestInfo, params: Array<Any?>): Any? {
        if (mode == 0) {
            return delegate.adapt(responseType)
        }
        val call = delegate.adapt(responseType) as RetrofitCall
        val continuation = params[params.size - 1] as k7.a_2
        return try {
            val suspendCancellable = M8.k_2(
                1,
                l7.d_2.b(continuation)
            )
            suspendCancellable.s()
            suspendCancellable.u(CallCanceller(call, 2))
            call.enqueue(g1.g_2(suspendCancellable))
            suspendCancellable.r()
        } catch (e: Exception) {
            GalleryManager.resumeWithError(e, continuation)
            l7.a_2.COROUTINE_SUSPENDED
        }
    }
}
