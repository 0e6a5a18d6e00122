package app.network

/**
 * Cancels the call when the waiting coroutine is cancelled.
 */
class CallCanceller(
    val call: RetrofitCall,
    val mode: Int
) : Function1<Throwable?, Unit> {
    /**
     * The cause is ignored, so any invocation cancels the call.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
