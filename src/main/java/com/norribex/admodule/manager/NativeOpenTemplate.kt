/*
 * A sealed open template with one style, Style0, whose config is optional.
 */
package com.norribex.admodule.manager

sealed class NativeOpenTemplate {
    abstract val config: NativeOpenConfig?

    data class Style0(
        override val config: NativeOpenConfig?
    ) : NativeOpenTemplate()
}
