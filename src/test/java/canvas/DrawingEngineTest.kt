/*
 * Builds a 100 by 100 FrameViewBase in editor mode, publishes its timeline through TimeLineHolder
 * and hooks PvsRichLayer.onShapeGenerated so each finished stroke goes into the frame's last shown
 * layer along with an undo record. Each test picks a pen with usePen, drags across a view with
 * drag, and inspects the resulting strokes: path bounds, paint colour and style, and whether the
 * paint clears. The hook, holder, undo and redo stacks and pen cache are all static, which is why
 * tearDown resets every one of them.
 */
package canvas

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Xfermode
import app.operation.OperationUtils
import com.norribex.flipartify.draw.core.entity.PvsImageLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.pen.PenManager
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.bean.PenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shared.TimeLineHolder

/**
 * The rules the editor's drawing rests on, checked on the frame's layers (Robolectric's native
 * graphics, which would let a test read pixels, has no runtime for Linux on Arm).
 */
@RunWith(RobolectricTestRunner::class)
class DrawingEngineTest {

    /**
     * Rebuilt in setUp for every test, so strokes from one test never reach another.
     */
    private lateinit var frame: FrameViewBase

    @Before
    fun setUp() {
        frame = FrameViewBase(RuntimeEnvironment.getApplication()).apply {
            editMode = EditMode.EDITOR
            pvsTimeLine.canvasWidth = 100
            pvsTimeLine.canvasHeight = 100
        }
        // Must be set before any drag, and it is reset in tearDown because the holder is static
        // and shared across tests.
        TimeLineHolder.current = frame.pvsTimeLine
        // What the editor screen does with a finished stroke (ElsaToFragment.commitPendingLayer and
        // its onLayerChanged): add it to the drawing layer and record the change for undo.
        PvsRichLayer.onShapeGenerated = { _, _ ->
            val layer = frame.lastShowLayer!!
            val old = layer.copy()
            layer.subLayer.add(frame.pvsTimeLine.pendingLayer!!)
            frame.pvsTimeLine.pendingLayer = null
            OperationUtils.updateRichLayer(old, layer, false, null, null, 0)
        }
    }

    @After
    fun tearDown() {
        PvsRichLayer.onShapeGenerated = null
        TimeLineHolder.current = null
        OperationUtils.undoStack.clear()
        OperationUtils.redoStack.clear()
        // PenManager.getPen fills penCache; clearing it stops a pen given a colour in one test
        // from being handed to the next.
        PenManager.penCache.clear()
    }

    /**
     * Fetches the pen for the given id as a NORMAL pen and sets its colour and a size of 10 before
     * making it the frame's current pen.
     */
    private fun usePen(id: Int, color: Int = Color.RED) {
        frame.currentPen = PenManager.getPen(PaintBean(id, PenType.NORMAL, "pen")).apply {
            setColor(color)
            setSize(10)
        }
    }

    /** The strokes of the frame's drawing layer, in the order they are drawn. */
    private fun strokes(): List<PvsRichLayer> = frame.lastShowLayer?.subLayer?.flatMap { it.subLayer } ?: emptyList()

    /**
     * computeBounds with exact set to true measures the real path, so a horizontal drag from
     * (10,50) to (90,50) gives RectF(10, 50, 90, 50), with zero height.
     */
    private fun bounds(stroke: PvsRichLayer) = RectF().also { stroke.path.computeBounds(it, true) }

    /**
     * Reads the declared porterDuffMode field of the paint's Xfermode by reflection and compares
     * it with CLEAR's nativeInt; a paint with no xfermode never counts as clearing. This tells an
     * erasing stroke from a normal one without reading pixels.
     */
    private fun Paint.clears(): Boolean {
        val mode = Xfermode::class.java.getDeclaredField("porterDuffMode").apply { isAccessible = true }
        return xfermode != null && mode.getInt(xfermode) == PorterDuff.Mode.CLEAR.nativeInt
    }

    @Test
    fun pencilStrokeGoesIntoTheFrameDrawingLayer() {
        usePen(1001)

        drag(frame, 10f, 50f, 90f, 50f)

        val stroke = strokes().single()
        assertEquals(RectF(10f, 50f, 90f, 50f), bounds(stroke))
        assertEquals(Color.RED, stroke.paint.color)
        assertFalse(stroke.paint.clears())
        // The timeline still holds exactly one layer, the frame's drawing layer, so the stroke did
        // not add a layer of its own.
        assertEquals(listOf<PvsLayer>(frame.lastShowLayer!!), frame.pvsTimeLine.layers)
    }

    @Test
    fun eraserStrokeClearsOverTheEarlierStrokes() {
        usePen(1001)
        drag(frame, 10f, 50f, 90f, 50f)

        usePen(208)
        drag(frame, 50f, 10f, 50f, 90f)

        // strokes() keeps drawing order, so the first drag destructures as pencil and the second
        // as eraser.
        val (pencil, eraser) = strokes()
        assertFalse(pencil.paint.clears())
        assertTrue(eraser.paint.clears())
        assertEquals(RectF(50f, 10f, 50f, 90f), bounds(eraser))
    }

    @Test
    fun rectangleDrawsByDragging() {
        usePen(203, color = Color.BLUE)

        drag(frame, 20f, 20f, 80f, 80f)

        val stroke = strokes().single()
        assertEquals(RectF(20f, 20f, 80f, 80f), bounds(stroke))
        // The shape is drawn as an outline: STROKE style, with bounds equal to the drag's corners
        // (20,20) and (80,80).
        assertEquals(Paint.Style.STROKE, stroke.paint.style)
        assertEquals(Color.BLUE, stroke.paint.color)
    }

    @Test
    fun undoRemovesTheStrokeAndRedoBringsItBack() {
        usePen(1001)
        drag(frame, 10f, 50f, 90f, 50f)

        // undoOrRedo(0, true) undoes and (0, false) redoes; both act on the record that the setUp
        // hook wrote through OperationUtils.updateRichLayer.
        OperationUtils.undoOrRedo(0, true)
        assertEquals(0, strokes().size)

        OperationUtils.undoOrRedo(0, false)
        assertEquals(RectF(10f, 50f, 90f, 50f), bounds(strokes().single()))
    }

    @Test
    fun overlayMovesAnImageLayer() {
        val image = PvsImageLayer().apply {
            bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
            originWidth = 20
            originHeight = 20
        }
        frame.pvsTimeLine.layers.add(image)
        // The overlay is linked to the frame with setPvsEditView and is given the image layer
        // through updateLayer, so the drag below moves that layer.
        val overlay = FrameEditView(RuntimeEnvironment.getApplication())
        overlay.setPvsEditView(frame)
        val moves = ArrayList<Pair<PvsLayer, PvsLayer>>()
        overlay.setOnDragGestureListener(object : OnDragGestureListener {
            override fun onDragEnd(before: PvsLayer, after: PvsLayer) {
                moves.add(before to after)
            }
        })
        overlay.updateLayer(1, image)

        drag(overlay, 10f, 10f, 60f, 60f)

        // The drag goes from (10,10) to (60,60), a shift of 50 each way, and the 20 by 20 image
        // ends at (50,50) to (70,70). The listener reports one move, whose before copy has an
        // empty pos and whose after copy has the same objectId at the new place.
        assertEquals(RectF(50f, 50f, 70f, 70f), image.pos)
        val (before, after) = moves.single()
        assertEquals(image.objectId, after.objectId)
        assertEquals(RectF(50f, 50f, 70f, 70f), after.pos)
        assertEquals(RectF(), before.pos)
    }
}
