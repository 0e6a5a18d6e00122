/*
 * Groups one pen's settings: size, color, mode, alpha and image path, plus a picRes list that
 * starts empty.
 */
package com.norribex.flipartify.draw.pen.bean

import androidx.annotation.Keep

@Keep
data class PaintInfo(
    var id: Int,
    var name: String,
    var size: Int,
    var color: Int,
    var mode: Int,
    var alpha: Int,
    var imagePath: String,
    var picRes: MutableList<Int> = mutableListOf()
)
