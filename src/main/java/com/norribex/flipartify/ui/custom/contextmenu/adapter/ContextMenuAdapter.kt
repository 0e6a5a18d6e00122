/*
 * An empty abstract base type; @Keep stops code shrinking from removing it.
 */
package com.norribex.flipartify.ui.custom.contextmenu.adapter

import androidx.annotation.Keep

@Keep
abstract class ContextMenuAdapter
