/*
 * Rebuilds the oval on each draw from rectF, which PenShape keeps normalised, so dragging in any
 * direction gives the same oval.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.Canvas
import android.graphics.Path

/** An oval inside the rectangle the drag spans. */
class PenOval(paintId: Int) : PenShape(paintId) {

    override fun onDraw(canvas: Canvas) {
        if (!hasEnd) return
        mPath.reset()
        mPath.addOval(rectF, Path.Direction.CW)
        canvas.drawPath(mPath, mPaint)
    }
}
