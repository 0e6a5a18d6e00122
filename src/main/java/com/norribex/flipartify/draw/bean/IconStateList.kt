/*
 * Normal and selected icon Ints plus a mutable selection flag.
 */
package com.norribex.flipartify.draw.bean

import androidx.annotation.Keep

@Keep
data class IconStateList(
    val normal: Int,
    val selected: Int,
    var isSelect:Boolean
)
