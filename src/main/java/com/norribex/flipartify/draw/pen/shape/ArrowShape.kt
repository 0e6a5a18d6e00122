/*
 * Rebuilds the arrow path on every draw from the drag's start and end points: first the shaft,
 * then two barbs drawn back from the tip.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.Canvas
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/** An arrow from the start of the drag, with its head at the end. */
class ArrowShape(paintId: Int) : PenShape(paintId) {

    override fun onDraw(canvas: Canvas) {
        if (!hasEnd) return
        mPath.reset()
        mPath.moveTo(mStartX, mStartY)
        mPath.lineTo(mEndX, mEndY)
        // The two barbs go back from the tip at 30° either side of the shaft.
        val angle = atan2(mEndY - mStartY, mEndX - mStartX)
        // Barbs are three stroke widths long but at least 30 px; for example, width 5 gives 30 and
        // width 20 gives 60.
        val length = max(mPaint.strokeWidth * 3, 30f)
        for (side in arrayOf(-1, 1)) {
            val barb = angle + Math.PI + side * Math.PI / 6
            mPath.moveTo(mEndX, mEndY)
            mPath.lineTo(mEndX + (length * cos(barb)).toFloat(), mEndY + (length * sin(barb)).toFloat())
        }
        canvas.drawPath(mPath, mPaint)
    }
}
