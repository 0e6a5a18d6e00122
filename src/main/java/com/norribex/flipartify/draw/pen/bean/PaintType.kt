/*
 * Pairs a display name with an optional PenType and a numeric id, which default to null and 0.
 */
package com.norribex.flipartify.draw.pen.bean

import androidx.annotation.Keep

@Keep
data class PaintType(
    val name: String,
    val penType: PenType? = null,
    val penTypeId:Int = 0
)
