/*
 * A data class exception with an optional message and cause, which @Keep keeps from code
 * shrinking.
 */
package com.norribex.heart.rate2023.data.exception

import androidx.annotation.Keep

@Keep
data class AppException(
    override val message: String? = null,
    override val cause: Throwable? = null
) :
    Exception(message, cause)
