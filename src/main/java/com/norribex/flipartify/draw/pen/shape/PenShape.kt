/*
 * Tracks a drag for shape pens: touchDown records the start and clears the end, each move and the
 * lift record the end and refresh rectF, and subclasses draw from those points.
 */
package com.norribex.flipartify.draw.pen.shape

import android.graphics.RectF
import com.norribex.flipartify.draw.pen.core.BasePen
import kotlin.math.max
import kotlin.math.min

/**
 * A shape pen: the shape spans from the point where the touch starts (mStartX, mStartY) to where
 * it is now (mEndX, mEndY); onDraw builds mPath from those points and draws it.
 */
abstract class PenShape(paintId: Int) : BasePen(paintId) {

    var mStartX = 0f
    var mStartY = 0f
    var mEndX = 0f
    var mEndY = 0f
    val rectF = RectF()

    /** True once the touch has moved, so there is a shape to draw. */
    protected var hasEnd = false

    /** Sets rectF to the shape's bounds, whatever the direction of the drag. */
    open fun freshRectF(x: Float, y: Float) {
        // Uses the stored start and end, not its x and y arguments; for example, start (50,80) and
        // end (10,20) give the rect (10,20,50,80).
        rectF.set(min(mStartX, mEndX), min(mStartY, mEndY), max(mStartX, mEndX), max(mStartY, mEndY))
    }

    override fun touchDown(x: Float, y: Float) {
        mPath.reset()
        mStartX = x
        mStartY = y
        mEndX = 0f
        mEndY = 0f
        hasEnd = false
    }

    override fun touchMove(x: Float, y: Float) {
        mEndX = x
        mEndY = y
        hasEnd = true
        freshRectF(x, y)
    }

    override fun touchUp(x: Float, y: Float) {
        // Treating the lift as a final move makes the shape end exactly where the finger leaves
        // the screen.
        touchMove(x, y)
    }
}
