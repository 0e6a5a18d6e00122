/*
 * Draws a triangle in the box of a drag, with the apex midway along the start row and the base
 * along the end row. Touch-down sets the start corner, move and up set the end corner, up also
 * fits rectF to both corners, and onDraw rebuilds mPath each time.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.Canvas
import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.min

@Keep
class PenTriangle(paintId: Int) : PenShape(paintId) {

    override fun freshRectF(x: Float, y: Float) {
        rectF.left = min(mStartX, mEndX)
        rectF.right = max(mStartX, mEndX)
        rectF.top = min(mStartY, mEndY)
        rectF.bottom = max(mStartY, mEndY)
    }

    override fun onDraw(canvas: Canvas) {
        if (mStartX == 0f) return
        if (mStartY == 0f) return
        if (mEndX.toInt() == 0 || mEndY.toInt() == 0) return
        mPath.reset()
        val x =
            mStartX
        val y= mEndY
        // The apex x is the midpoint of the two x values: start 100 and end 300 give 200.
        val xc=(mEndX - mStartX) / 2 + mStartX
        val yc= mStartY
        val x3=mEndX
        val y3= mEndY

        mPath.moveTo(x, y)
        // The control point equals the start point, so each quadTo draws a straight side.
        mPath.quadTo(x, y, xc, yc)
        mPath.quadTo(xc, yc, x3, y3)
        mPath.quadTo(x3, y3, x, y)

        canvas.drawPath(mPath, mPaint)
    }

    override fun touchDown(x: Float, y: Float) {
        super.touchDown(x, y)
        mStartX =x
        mStartY =y
    }

    override fun touchMove(x: Float, y: Float) {
        mEndX =x
        mEndY =y
    }

    override fun touchUp(x: Float, y: Float) {
        super.touchUp(x, y)
        mEndY =y
        mEndX =x
        freshRectF(x, y)
    }

}
