package canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.pen.core.BasePen
import timeline.PvsTimeLine

/**
 * The canvas of one frame. It draws the frame's timeline (background, then the layers bottom
 * first) and, in EDITOR mode, hands touches to the current pen. When a stroke ends, the pen's
 * drawing becomes the timeline's pendingLayer and PvsRichLayer.onShapeGenerated is told; the
 * screen then adds it to lastShowLayer, the drawing layer on top of the frame.
 */
class FrameViewBase(context: Context) : View(context) {

    var pvsTimeLine = PvsTimeLine()
    var canvasMatrix = Matrix()
    var editMode: EditMode? = null
    var currentPen: BasePen? = null

    /** Told by the screen when a stroke was added to a drawing layer: (copy before, layer after). */
    var onLayerChanged: ((PvsRichLayer?, PvsRichLayer) -> Unit)? = null

    /** The drawing layer strokes go into: the top layer when it is a drawing layer. */
    val lastShowLayer: PvsRichLayer?
        get() = pvsTimeLine.layers.lastOrNull() as? PvsRichLayer

    private var onCutBmpGenerated: ((Any?, Any?) -> Unit)? = null
    private var drawTimesChanged: ((Int) -> Unit)? = null
    private var drawing = false
    private val point = FloatArray(2)
    private val inverse = Matrix()

    /** For the cut pen's cut-out; no screen selects that pen (PenCut draws as the pencil), so it never fires. */
    fun setOnCutBmpGenerated(listener: (Any?, Any?) -> Unit) {
        onCutBmpGenerated = listener
    }

    /** The listener gets 3 when a stroke starts, 1 when it ends and 2 when it is cancelled. */
    fun setDrawTimesChanged(listener: (Int) -> Unit) {
        drawTimesChanged = listener
    }

    private fun canvasWidth() = if (pvsTimeLine.canvasWidth > 0) pvsTimeLine.canvasWidth else width

    private fun canvasHeight() = if (pvsTimeLine.canvasHeight > 0) pvsTimeLine.canvasHeight else height

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pen = currentPen
        if (editMode != EditMode.EDITOR || pen == null) return false
        // Touch points are in view coordinates; the pen works in canvas coordinates.
        canvasMatrix.invert(inverse)
        point[0] = event.x
        point[1] = event.y
        inverse.mapPoints(point)
        val x = point[0]
        val y = point[1]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A stroke always goes into a drawing layer on top of the frame; one is added when
                // the top layer is another kind (or there is none).
                if (lastShowLayer == null) {
                    pvsTimeLine.layers.add(PvsRichLayer(canvasWidth(), canvasHeight()))
                }
                drawing = true
                pen.touchDown(x, y)
                drawTimesChanged?.invoke(3)
            }

            MotionEvent.ACTION_MOVE -> if (drawing) {
                for (i in 0 until event.historySize) {
                    point[0] = event.getHistoricalX(i)
                    point[1] = event.getHistoricalY(i)
                    inverse.mapPoints(point)
                    pen.touchMove(point[0], point[1])
                }
                pen.touchMove(x, y)
            }

            MotionEvent.ACTION_UP -> if (drawing) {
                drawing = false
                pen.touchUp(x, y)
                val layer = pen.createLayer(canvasWidth(), canvasHeight())
                if (layer != null) {
                    pvsTimeLine.pendingLayer = layer
                    PvsRichLayer.onShapeGenerated?.invoke(layer, bounds(layer))
                }
                drawTimesChanged?.invoke(1)
            }

            // A second finger (zooming) or a cancel drops the stroke.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> if (drawing) {
                drawing = false
                drawTimesChanged?.invoke(2)
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.concat(canvasMatrix)
        drawFrame(canvas, canvasWidth(), canvasHeight(), if (drawing) currentPen else null)
        canvas.restore()
    }

    /** The frame as a bitmap of the canvas size (background and layers), or null without a size. */
    fun renderBitmap(): Bitmap? {
        val w = canvasWidth()
        val h = canvasHeight()
        if (w <= 0 || h <= 0) return null
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawFrame(Canvas(bitmap), w, h, null)
        return bitmap
    }

    private fun drawFrame(canvas: Canvas, w: Int, h: Int, pen: BasePen?) {
        pvsTimeLine.backgroundLayer?.draw(canvas, w, h)
        val active = lastShowLayer
        val pending = pvsTimeLine.pendingLayer
        for (layer in pvsTimeLine.layers) {
            if (layer === active && (pending != null || pen != null)) {
                // The unfinished stroke is drawn in one offscreen layer with the drawing layer, so
                // an eraser stroke clears the drawing only, not the background under it.
                val count = canvas.saveLayer(null, null)
                layer.draw(canvas)
                pending?.drawStrokes(canvas)
                pen?.onDraw(canvas)
                canvas.restoreToCount(count)
            } else {
                layer.draw(canvas)
            }
        }
    }

    private fun bounds(layer: PvsRichLayer): RectF {
        val bounds = RectF()
        val pathBounds = RectF()
        for (stroke in layer.subLayer) {
            stroke.path.computeBounds(pathBounds, true)
            val half = stroke.paint.strokeWidth / 2
            pathBounds.inset(-half, -half)
            bounds.union(pathBounds)
        }
        return bounds
    }
}
