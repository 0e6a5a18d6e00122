/*
 * Edits one layer on top of a frame canvas. The layer chosen through setPvsLayer or updateLayer is
 * outlined by mapping its box through the layer matrix and then the canvas matrix. onTouchEvent
 * sorts each press into move, scale or outside, then changes the layer matrix on every move, using
 * finger deltas taken in canvas coordinates by inverting the canvas matrix. After a drag past the
 * touch slop, the listener gets copies of the layer from before and after the drag.
 */
package canvas

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import timeline.PvsTimeLine
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The overlay over a frame canvas that edits one layer: it draws a border around the layer, moves
 * it with one finger, and scales and rotates it by the handle at the border's bottom right corner.
 * A tap outside the border ends the edit (dismiss). The mode is a set of flags: 1 move, 2 scale,
 * 4 rotate.
 */
class FrameEditView(context: Context) : View(context), PvsTimeLine.SizeChangeCallback {

    /**
     * Null until setPvsEditView is called. While null, the canvas matrix counts as identity and
     * the timeline selection is left alone.
     */
    private var frameView: FrameViewBase? = null
    /**
     * Bit flags; for example, mode 3 (move and scale) still draws the handle but never rotates.
     */
    private var mode = MODE_MOVE or MODE_SCALE or MODE_ROTATE
    private var layer: PvsLayer? = null
    private var layerType = 1
    private var dragListener: OnDragGestureListener? = null

    /**
     * Sizes are dp times density; for example, density 3 gives a 6px border and a 30px handle
     * radius.
     */
    private val density = context.resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.RED
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handleRadius = 10 * density
    /**
     * Scratch arrays reused on every draw and touch. corners holds four x,y pairs in this order:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private val corners = FloatArray(8)
    private val point = FloatArray(2)
    /**
     * toView maps layer space to view space. toLayer holds an inverse: of the canvas matrix while
     * dragging, or of toView inside contains.
     */
    private val toView = Matrix()
    private val toLayer = Matrix()

    private var action = NONE
    private var before: PvsLayer? = null
    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var moved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setPvsEditView(view: FrameViewBase?) {
        frameView = view
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setBolderColor(color: Int) {
        borderPaint.color = color
        handlePaint.color = color
        invalidate()
    }

    fun setOnDragGestureListener(listener: OnDragGestureListener?) {
        dragListener = listener
    }

    /** Makes layer the one being edited (and the timeline's selected layer). */
    fun setPvsLayer(layer: PvsLayer) {
        // The old layer's flag is cleared first, so only one layer reads as selected.
        this.layer?.isSelected = false
        this.layer = layer
        layer.isSelected = true
        frameView?.pvsTimeLine?.selectedLayer = layer
        invalidate()
    }

    /** Edits layer; type 2 measures a text layer by its laid-out lines, type 1 by its own size. */
    fun updateLayer(type: Int, layer: PvsLayer) {
        layerType = type
        setPvsLayer(layer)
        // Both views redraw: the canvas for the layer here, and this overlay through setPvsLayer.
        frameView?.invalidate()
    }

    /** The layer changed from outside (e.g. its text was edited): redraw it and its border. */
    fun notifyLayer(type: Int, layer: PvsLayer) {
        updateLayer(type, layer)
    }

    /** Ends the edit: the layer is deselected and the overlay hidden. */
    fun dismiss() {
        layer?.isSelected = false
        layer = null
        frameView?.pvsTimeLine?.selectedLayer = null
        reset()
        // setPvsLayer never makes this view visible again, so whatever starts the next edit has
        // to.
        visibility = GONE
        frameView?.invalidate()
    }

    /** Drops a gesture in progress. */
    fun reset() {
        action = NONE
        before = null
        moved = false
    }

    override fun onCanvasSizeChanged(width: Int, height: Int) {
        invalidate()
    }

    /**
     * The box is in the layer's own space with its origin at 0,0. For example, a type 2 text layer
     * with lineMaxWidth 240 and maxHeight 90 gives 240 by 90; when lineMaxWidth is 0, the origin
     * size is used instead.
     */
    private fun localBox(layer: PvsLayer): RectF {
        if (layerType == 2 && layer is PvsTextLayer && layer.lineMaxWidth > 0) {
            return RectF(0f, 0f, layer.lineMaxWidth.toFloat(), layer.maxHeight.toFloat())
        }
        return RectF(0f, 0f, layer.originWidth.toFloat(), layer.originHeight.toFloat())
    }

    /** Maps the layer's box corners into view coordinates (through the layer and canvas matrices). */
    private fun mapCorners(layer: PvsLayer) {
        val box = localBox(layer)
        corners[0] = box.left; corners[1] = box.top
        corners[2] = box.right; corners[3] = box.top
        corners[4] = box.right; corners[5] = box.bottom
        corners[6] = box.left; corners[7] = box.bottom
        // The layer matrix comes first, then the canvas matrix, so canvas zoom and pan move the
        // border too.
        toView.set(layer.matrix)
        frameView?.let { toView.postConcat(it.canvasMatrix) }
        toView.mapPoints(corners)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = layer ?: return
        mapCorners(layer)
        val border = Path()
        border.moveTo(corners[0], corners[1])
        for (i in 1..3) border.lineTo(corners[2 * i], corners[2 * i + 1])
        border.close()
        canvas.drawPath(border, borderPaint)
        if (mode and (MODE_SCALE or MODE_ROTATE) != 0) {
            canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layer = layer ?: return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Refreshed here so the handle test uses the current matrices, not the ones from
                // the last draw.
                mapCorners(layer)
                moved = false
                // A copy is taken on every press, taps included, because only UP knows whether a
                // drag happened.
                before = layer.copy()
                // On the handle itself the touch scales; inside the border it moves; just around
                // the handle (outside the border) it scales again.
                val toHandle = hypot(x - corners[4], y - corners[5])
                val scalable = mode and (MODE_SCALE or MODE_ROTATE) != 0
                // With handleRadius 30: a press 25px from the handle scales. At 45px it moves if
                // inside the border and scales otherwise. At 70px and outside the border it is
                // OUTSIDE.
                action = when {
                    scalable && toHandle <= handleRadius -> SCALE
                    mode and MODE_MOVE != 0 && contains(layer, x, y) -> MOVE
                    scalable && toHandle <= handleRadius * 2 -> SCALE
                    else -> OUTSIDE
                }
                lastX = x
                lastY = y
                downX = x
                downY = y
            }

            MotionEvent.ACTION_MOVE -> {
                if (action == MOVE || action == SCALE) {
                    // The canvas matrix is inverted on each move, so zoom or pan changes during a
                    // drag are followed. If inversion fails, toLayer keeps its previous value.
                    val canvasMatrix = frameView?.canvasMatrix ?: Matrix()
                    canvasMatrix.invert(toLayer)
                    // Finger points in canvas coordinates, where the layer matrix works.
                    point[0] = lastX; point[1] = lastY
                    toLayer.mapPoints(point)
                    val fromX = point[0]
                    val fromY = point[1]
                    point[0] = x; point[1] = y
                    toLayer.mapPoints(point)
                    if (action == MOVE) {
                        // Applied after the existing matrix, in canvas units. At canvas zoom 2, a
                        // 20px finger move shifts the layer 10 units, which shows as 20px on
                        // screen.
                        layer.matrix.postTranslate(point[0] - fromX, point[1] - fromY)
                    } else {
                        val box = localBox(layer)
                        val center = floatArrayOf(box.centerX(), box.centerY())
                        layer.matrix.mapPoints(center)
                        val cx = center[0]
                        val cy = center[1]
                        if (mode and MODE_SCALE != 0) {
                            val from = hypot(fromX - cx, fromY - cy)
                            // Skipped when the previous point lay exactly on the centre, which
                            // avoids dividing by zero.
                            if (from > 0f) {
                                // The ratio of finger distances from the centre; for example, 100
                                // to 120 gives 1.2 on both axes.
                                val scale = hypot(point[0] - cx, point[1] - cy) / from
                                layer.matrix.postScale(scale, scale, cx, cy)
                                layer.scaleX *= scale
                                layer.scaleY *= scale
                            }
                        }
                        if (mode and MODE_ROTATE != 0) {
                            // The angle swept around the centre since the last event. Across the
                            // ±180° seam, atan2 can give nearly 360° for a tiny turn, which is the
                            // same turn for the matrix.
                            val degrees = Math.toDegrees(
                                (atan2(point[1] - cy, point[0] - cx) - atan2(fromY - cy, fromX - cx)).toDouble()
                            ).toFloat()
                            layer.matrix.postRotate(degrees, cx, cy)
                            // Kotlin's % keeps the sign, so -370 becomes -10 and rotation stays
                            // within (-360, 360).
                            layer.rotation = (layer.rotation + degrees) % 360f
                        }
                    }
                    // layer.pos becomes the axis-aligned bounds of the transformed box in canvas
                    // space, so for a rotated layer it is larger than the box.
                    layer.matrix.mapRect(layer.pos, localBox(layer))
                    frameView?.invalidate()
                    invalidate()
                }
                if (hypot(x - downX, y - downY) > touchSlop) moved = true
                lastX = x
                lastY = y
            }

            MotionEvent.ACTION_UP -> {
                val start = before
                // A drag that never left the slop reaches no listener, and before is discarded.
                if ((action == MOVE || action == SCALE) && moved && start != null) {
                    dragListener?.onDragEnd(start, layer.copy())
                } else if (action == OUTSIDE && !moved) {
                    dismiss()
                }
                reset()
            }

            MotionEvent.ACTION_CANCEL -> reset()
        }
        // While a layer is set, every event is consumed, so views below receive none.
        return true
    }

    /**
     * Maps the touch back through the inverse of the layer and canvas matrices, so rotated or
     * scaled layers are tested against their real shape. It overwrites toView and toLayer.
     */
    private fun contains(layer: PvsLayer, x: Float, y: Float): Boolean {
        toView.set(layer.matrix)
        frameView?.let { toView.postConcat(it.canvasMatrix) }
        toView.invert(toLayer)
        point[0] = x
        point[1] = y
        toLayer.mapPoints(point)
        return localBox(layer).contains(point[0], point[1])
    }

    companion object {
        private const val MODE_MOVE = 1
        private const val MODE_SCALE = 2
        private const val MODE_ROTATE = 4
        private const val NONE = 0
        private const val MOVE = 1
        private const val SCALE = 2
        private const val OUTSIDE = 3
    }
}
