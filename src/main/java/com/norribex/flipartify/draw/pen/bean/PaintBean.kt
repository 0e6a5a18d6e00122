/*
 * Describes a selectable pen; getPen reads only its id, and color defaults to opaque black ARGB.
 */
package com.norribex.flipartify.draw.pen.bean

import androidx.annotation.Keep

@Keep
data class PaintBean(
    var id: Int,
    var penType: PenType,
    var name: String,
    var path: String = "",
    var select: Int = 0,
    var color: Int = 0xff000000.toInt()
)
