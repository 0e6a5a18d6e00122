/*
 * Bundles background, content and CTA settings for the open template style.
 */
package com.norribex.admodule.manager

data class NativeOpenConfig(
    val background: NativeBackgroundConfig,
    val content: ContentConfig,
    val cta: CTAConfig
)
