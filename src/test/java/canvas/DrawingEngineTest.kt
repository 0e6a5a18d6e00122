package canvas

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.operation.OperationUtils
import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsImageLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.pen.PenManager
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.bean.PenType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import shared.TimeLineHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingEngineTest {

    private lateinit var frame: FrameViewBase

    @Before
    fun setUp() {
        frame = FrameViewBase(RuntimeEnvironment.getApplication()).apply {
            editMode = EditMode.EDITOR
            pvsTimeLine.canvasWidth = 100
            pvsTimeLine.canvasHeight = 100
        }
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
        PenManager.penCache.clear()
    }

    private fun usePen(id: Int, color: Int = Color.RED, size: Int = 10) {
        frame.currentPen = PenManager.getPen(PaintBean(id, PenType.NORMAL, "pen")).apply {
            setColor(color)
            setSize(size)
        }
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
        for (step in 1..4) {
            val x = fromX + (toX - fromX) * step / 4
            val y = fromY + (toY - fromY) * step / 4
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, toX, toY, 0))
    }

    private fun pixel(x: Int, y: Int): Int = frame.renderBitmap()!!.getPixel(x, y)

    @Test
    fun pencilStrokeDrawsIntoTheFrameBitmap() {
        usePen(1001)
        assertEquals(Color.TRANSPARENT, pixel(50, 50))

        drag(frame, 10f, 50f, 90f, 50f)

        assertEquals(Color.RED, pixel(50, 50))
        assertEquals(Color.TRANSPARENT, pixel(50, 10))
    }

    @Test
    fun eraserClearsTheDrawingButNotTheBackground() {
        val white = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        frame.pvsTimeLine.backgroundLayer = PvsBackgroundLayer().apply { bitmap = white }
        usePen(1001)
        drag(frame, 10f, 50f, 90f, 50f)
        assertEquals(Color.RED, pixel(50, 50))

        usePen(208, size = 30)
        drag(frame, 50f, 10f, 50f, 90f)

        assertEquals(Color.WHITE, pixel(50, 50))
        assertEquals(Color.RED, pixel(20, 50))
    }

    @Test
    fun rectangleDrawsByDragging() {
        usePen(203, color = Color.BLUE, size = 4)

        drag(frame, 20f, 20f, 80f, 80f)

        assertEquals(Color.BLUE, pixel(20, 50))
        assertEquals(Color.BLUE, pixel(50, 80))
        assertEquals(Color.TRANSPARENT, pixel(50, 50))
    }

    @Test
    fun undoRemovesTheStrokeAndRedoBringsItBack() {
        usePen(1001)
        drag(frame, 10f, 50f, 90f, 50f)

        OperationUtils.undoOrRedo(0, true)
        assertEquals(Color.TRANSPARENT, pixel(50, 50))

        OperationUtils.undoOrRedo(0, false)
        assertEquals(Color.RED, pixel(50, 50))
    }

    @Test
    fun overlayMovesAnImageLayer() {
        val blue = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val image = PvsImageLayer().apply {
            bitmap = blue
            originWidth = 20
            originHeight = 20
        }
        frame.pvsTimeLine.layers.add(image)
        val overlay = FrameEditView(RuntimeEnvironment.getApplication())
        overlay.setPvsEditView(frame)
        var moved: PvsLayer? = null
        overlay.setOnDragGestureListener(object : OnDragGestureListener {
            override fun onDragEnd(before: PvsLayer, after: PvsLayer) {
                moved = after
            }
        })
        overlay.updateLayer(1, image)

        drag(overlay, 10f, 10f, 60f, 60f)

        assertEquals(Color.BLUE, pixel(60, 60))
        assertEquals(Color.TRANSPARENT, pixel(5, 5))
        assertNotNull(moved)
        assertEquals(image.objectId, moved!!.objectId)
    }
}
