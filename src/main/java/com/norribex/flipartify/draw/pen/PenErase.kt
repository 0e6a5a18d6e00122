/*
 * Turns the pencil into an eraser: CLEAR blending makes the stroke's pixels transparent, starting
 * at a 40 px width that setSize can change.
 */
package com.norribex.flipartify.draw.pen

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.norribex.flipartify.draw.pen.high.HiPenPencil

/** The eraser: a free-hand line that clears the drawing layer's pixels it passes over. */
class PenErase(id: Int) : HiPenPencil(id) {
    init {
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mPaint.strokeWidth = 40f
    }
}
