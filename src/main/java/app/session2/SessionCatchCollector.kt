package app.session2

import android.util.Log
import java.io.IOException

/**
 * Suspend lambda that emits empty preferences when reading the data store fails.
 * Modes 0 to 4 rethrow anything but an [IOException] afterwards; other modes log the error.
 */
class SessionCatchCollector(
    arity: Int,
    completion: k7.a_2?,
    val mode: Int
) : m7.j_2(arity, completion), Function3<P8.f_2, Throwable, k7.a_2, Any?> {

    var collector: Any? = null
    var cause: Throwable? = null
    /**
     * 0 means not started, 1 means emitted and done, and 2 means emitted with the cause still to
     * be rethrown.
     */
    var label = 0

    override fun invoke(flowCollector: P8.f_2, error: Throwable, completion: k7.a_2): Any? {
        // Each invocation gets a fresh instance, so state from one failed read never leaks into
        // another.
        val next = SessionCatchCollector(3, completion, mode)
        next.collector = flowCollector
        next.cause = error
        return next.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = l7.a_2.COROUTINE_SUSPENDED
        if (mode !in 0..4) {
            when (label) {
                0 -> {
                    z7.L_2.O(result)
                    val collector = this.collector as P8.f_2
                    Log.e("FirebaseSessionsRepo", "Error reading stored session data.", cause)
                    val empty = z7.L_2.k()
                    // The reference is dropped before emitting, so a suspended emit does not hold
                    // the collector.
                    this.collector = null
                    this.label = 1
                    if (collector.emit(empty, this) === suspended) return suspended
                }
                1 -> z7.L_2.O(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        } else {
            when (label) {
                0 -> {
                    z7.L_2.O(result)
                    val collector = this.collector as P8.f_2
                    val cause = this.cause
                    // A read failure that is an IOException only yields empty data and completes
                    // normally.
                    if (cause is IOException) {
                        val empty = z7.L_2.k()
                        this.collector = null
                        this.label = 1
                        if (collector.emit(empty, this) === suspended) return suspended
                        return Unit
                    }
                    val empty = z7.L_2.k()
                    // The collector field keeps the cause across the suspension, so state 2 can
                    // still rethrow it.
                    this.collector = cause
                    this.label = 2
                    if (collector.emit(empty, this) === suspended) return suspended
                    throw cause!!
                }
                1 -> z7.L_2.O(result)
                2 -> {
                    // The cause stored before suspending is rethrown once the empty value has been
                    // emitted.
                    val cause = this.collector as Throwable?
                    z7.L_2.O(result)
                    throw cause!!
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }
    }
}
