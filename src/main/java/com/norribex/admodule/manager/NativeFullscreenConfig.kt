/*
 * Bundles background, content and CTA settings for the fullscreen template style.
 */
package com.norribex.admodule.manager

data class NativeFullscreenConfig(
    val background: NativeBackgroundConfig,
    val content: ContentConfig,
    val cta: CTAConfig
)
