/*
 * A function-reference object for Parameter.declaresDefaultValue, usable as a (Parameter) ->
 * Boolean predicate. It reports owner, name and JVM signature for reflection, and invoke simply
 * delegates.
 */
package app.flow.util

import params.Parameter
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KClass

internal object DefaultValueDeclarationRef : FunctionReference(1), (Parameter) -> Boolean {
    override fun getOwner(): KClass<*> = Parameter::class

    override fun getName(): String = "declaresDefaultValue"

    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(p0: Parameter): Boolean = p0.declaresDefaultValue()

}
