/*
 * Defines the pen contract: touch events shape mPath, onDraw paints it with mPaint, and
 * createLayer replays onDraw into a recording canvas to capture each drawn path and paint as a
 * stroke layer. Because createLayer calls onDraw, a pen's on-screen preview and its saved result
 * are always the same drawing.
 */
package com.norribex.flipartify.draw.pen.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.norribex.flipartify.draw.core.entity.PvsRichLayer

/**
 * A pen: it follows a touch (touchDown, touchMove, touchUp), draws what it has so far in onDraw,
 * and when the touch ends createLayer turns that drawing into a stroke layer. Every pen class has
 * exactly one public constructor taking the pen id (PenManager creates pens by reflection).
 */
abstract class BasePen(val id: Int) {

    val mPath = Path()
    /**
     * Stroke style with a round cap and join gives lines smooth ends and corners; 10 px is the
     * width until setSize changes it.
     */
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 10f
    }

    open fun setColor(color: Int) {
        mPaint.color = color
    }

    open fun setSize(size: Int) {
        mPaint.strokeWidth = size.toFloat()
    }

    open fun touchDown(x: Float, y: Float) {}

    open fun touchMove(x: Float, y: Float) {}

    open fun touchUp(x: Float, y: Float) {}

    open fun onDraw(canvas: Canvas) {
        if (!mPath.isEmpty) {
            canvas.drawPath(mPath, mPaint)
        }
    }

    /**
     * The finished drawing as a layer of the given size: one sub layer per path onDraw draws, each
     * with a copy of its paint. Null when onDraw draws nothing.
     */
    fun createLayer(width: Int, height: Int): PvsRichLayer? {
        val recorder = PathRecorder()
        onDraw(recorder)
        if (recorder.strokes.isEmpty()) return null
        val layer = PvsRichLayer(width, height)
        for (stroke in recorder.strokes) {
            layer.subLayer.add(stroke)
        }
        return layer
    }

    /** A canvas that keeps what is drawn on it as stroke layers instead of pixels. */
    private class PathRecorder : Canvas() {
        val strokes = ArrayList<PvsRichLayer>()

        /**
         * Copies the path and paint, because the pen resets and reuses mPath and mPaint for its
         * next stroke.
         */
        override fun drawPath(path: Path, paint: Paint) {
            strokes.add(PvsRichLayer(0, 0).apply {
                this.path = Path(path)
                this.paint = Paint(paint)
            })
        }
    }
}
