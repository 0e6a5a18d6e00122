/*
 * A sealed fullscreen template with one style, Style9, whose config is optional.
 */
package com.norribex.admodule.manager

sealed class NativeFullscreenTemplate {
    abstract val config: NativeFullscreenConfig?
    data class Style9(
        override val config: NativeFullscreenConfig?
    ) : NativeFullscreenTemplate()
}
