/*
 * Rebuilds one straight segment from the drag start to the current end on each draw, so the
 * preview follows the finger.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.Canvas

/** A straight line from the start of the drag to its end. */
open class PenLine(paintId: Int) : PenShape(paintId) {

    override fun onDraw(canvas: Canvas) {
        if (!hasEnd) return
        mPath.reset()
        mPath.moveTo(mStartX, mStartY)
        mPath.lineTo(mEndX, mEndY)
        canvas.drawPath(mPath, mPaint)
    }
}
