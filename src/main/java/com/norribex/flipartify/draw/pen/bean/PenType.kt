/*
 * Categories a pen can belong to; @Keep stops code shrinking from removing or renaming these
 * constants.
 */
package com.norribex.flipartify.draw.pen.bean

import androidx.annotation.Keep

@Keep
enum class PenType {
    NONE,
    SHAPE,
    NORMAL,
    CIRCLE,
    MATERIAL,
    LINE,
    HISTORY,
    CUSTOM
}
