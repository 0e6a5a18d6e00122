/*
 * An undo step: an integer type with two untyped parameter slots, both null until set, and a
 * toString that lists all three.
 */
package com.norribex.flipartify.draw.operation

/**
 * One step of the undo history. The type says what params1 and params2 hold (see OperationUtils).
 */
class Operation(var operationType: Int) {
    var params1: Any? = null
    var params2: Any? = null

    override fun toString(): String = "Operation(type=$operationType, params1=$params1, params2=$params2)"
}
