package app.billing

import kotlin.jvm.functions.Function3
import v.e_2

/**
 * Stateless singleton, so one instance serves every caller. changed is never read.
 */
object ComposedModifierFunction : Function3<e_2, Any?, Int, Any?> {
    // Never produces a value: a missing composer throws, any other composer fails the cast.
    override fun invoke(modifier: e_2, composer: Any?, changed: Int): Any? {
        if (composer == null) {
            throw NullPointerException()
        }
        throw ClassCastException()
    }
}
