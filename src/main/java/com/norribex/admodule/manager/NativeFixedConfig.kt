/*
 * Bundles background, content and CTA settings for fixed template styles.
 */
package com.norribex.admodule.manager

data class NativeFixedConfig(
    val background: NativeBackgroundConfig,
    val content: ContentConfig,
    val cta: CTAConfig
)
