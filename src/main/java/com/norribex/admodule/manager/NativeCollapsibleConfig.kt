/*
 * Groups the background, content and CTA style configs into one value.
 */
package com.norribex.admodule.manager

data class NativeCollapsibleConfig(
    val background: NativeBackgroundConfig,
    val content: ContentConfig,
    val cta: CTAConfig
)
