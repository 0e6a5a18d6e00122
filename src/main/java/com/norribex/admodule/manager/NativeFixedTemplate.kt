/*
 * A sealed set of fixed styles, each a data class holding an optional NativeFixedConfig, so that a
 * when over NativeFixedTemplate can be exhaustive.
 */
package com.norribex.admodule.manager

sealed class NativeFixedTemplate {

    /**
     * Nullable in every style, so readers of config must handle a style that carries no config.
     */
    abstract val config: NativeFixedConfig?

    data class Style3(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class Style4(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class Style5(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class Style6(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class Style13(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class Style16(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()

    data class StyleLikeBanner(
        override val config: NativeFixedConfig?
    ) : NativeFixedTemplate()
}
