/*
 * Holds a bottom tab's icon resource and title, both mutable, with defaults.
 */
package com.norribex.flipartify.ui.custom.bottombar

import androidx.annotation.Keep

@Keep
data class BottomItem(var icon: Int = 0, var title: String = "")
