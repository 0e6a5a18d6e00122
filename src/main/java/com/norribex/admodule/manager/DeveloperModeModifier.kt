package com.norribex.admodule.manager

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import app.billing.ProductRegistry

/**
 * Attaches the developer-mode trigger behaviour to this modifier.
 */
fun Modifier.useAsDeveloperModeTrigger(): Modifier = this.composed(
    NoInspectorInfo,
    ProductRegistry.instance
)
