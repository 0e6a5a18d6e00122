/*
 * Builds the pencil stroke in mPath: touchDown starts a new path, each move appends a curve, and
 * touchUp ends the line at the lift point.
 */
package com.norribex.flipartify.draw.pen.high

import com.norribex.flipartify.draw.pen.core.BasePen

/** The pencil: a smooth free-hand line following the finger. */
open class HiPenPencil(id: Int) : BasePen(id) {

    private var lastX = 0f
    private var lastY = 0f

    override fun touchDown(x: Float, y: Float) {
        mPath.reset()
        mPath.moveTo(x, y)
        lastX = x
        lastY = y
    }

    override fun touchMove(x: Float, y: Float) {
        // Each segment curves through the previous point to the midpoint, which smooths the line.
        mPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
        lastX = x
        lastY = y
    }

    override fun touchUp(x: Float, y: Float) {
        // A tap without a move still leaves a dot, drawn by the round cap.
        mPath.lineTo(x, y)
    }
}
