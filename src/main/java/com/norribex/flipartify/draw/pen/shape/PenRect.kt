/*
 * Rebuilds the rectangle on each draw from the normalised rectF, so a drag up and left works like
 * one down and right.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.Canvas
import android.graphics.Path

/** A rectangle spanning the drag. */
class PenRect(paintId: Int) : PenShape(paintId) {

    override fun onDraw(canvas: Canvas) {
        if (!hasEnd) return
        mPath.reset()
        mPath.addRect(rectF, Path.Direction.CW)
        canvas.drawPath(mPath, mPaint)
    }
}
