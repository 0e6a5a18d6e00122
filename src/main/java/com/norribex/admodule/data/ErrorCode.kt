/*
 * Holds an optional error message and an optional numeric code.
 */
package com.norribex.admodule.data

data class ErrorCode(
    val message: String? = null,
    val code: Int? = null
)
