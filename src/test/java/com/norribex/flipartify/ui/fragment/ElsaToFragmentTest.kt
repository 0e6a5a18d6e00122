/*
 * Drives the drawing editor end to end under Robolectric. Each test builds MainActivity and moves
 * its navigation host to the editor through open(). It then taps toolbar buttons, drags on frame
 * canvases and selects strip tiles, checking the editor's frame lists, pen, strip adapter and
 * views. Taps go through tap(), which first advances the main looper past the buttons' double-tap
 * guard and afterwards lets posted work run, so no two clicks fall inside that window. Undo and
 * redo live in OperationUtils stacks that outlive each activity, so tearDown empties them after
 * every test.
 */
package com.norribex.flipartify.ui.fragment

import java.util.concurrent.TimeUnit
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ColorPickerDialog
import app.dialog.ConfirmActionFragment
import app.dialog.CropImageDialog
import app.dialog.ExitConfirmDialog
import app.dialog.MakeMovieDialog
import app.dialog.TextInputDialog
import app.operation.OperationUtils
import app.ui.adapter.ToolPickerAdapter
import canvas.FrameViewBase
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.draw.bean.CanvasBean
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.pen.PenErase
import com.norribex.flipartify.draw.pen.high.HiPenPencil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The drawing editor as the app runs it: MainActivity's navigation host opens ElsaToFragment with a
 * project's arguments, and the tests use its buttons, its canvas and its frame strip.
 */
@RunWith(RobolectricTestRunner::class)
class ElsaToFragmentTest {

    /**
     * Built and set up when the test class is instantiated; JUnit makes a new instance for every
     * test method, so each test starts with its own activity and navigation graph.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Read from the host on every access rather than cached, so it is always the controller the
     * host holds at that moment.
     */
    private val navController: NavController
        get() = host(activity).navController

    /**
     * Resolved again on each access from the navigation host's primary fragment. The cast fails
     * unless the editor is the current screen, so it is read only after open() has waited for the
     * editor.
     */
    private val screen: ElsaToFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ElsaToFragment

    @After
    fun tearDown() {
        // The stacks are held by OperationUtils, not by the activity. Left filled, one test's
        // recorded operations would be popped by the next test's undo and redo taps.
        OperationUtils.undoStack.clear()
        OperationUtils.redoStack.clear()
    }

    @Test
    fun newProjectOpensReadyToDrawOnItsBackground() {
        val editor = open()

        // The strip holds frame 1 and the "+" tile, frame 1 exists on the project's background.
        assertEquals(2, editor.frameAdapter.frames.size)
        assertEquals(1, (editor.frameAdapter.frames[0] as Frame).index)
        assertNull(editor.frameAdapter.frames[1])
        assertEquals(1, editor.frameLists.size)
        // The canvas background is the bitmap open() applied through the home view model, and its
        // width is checked against frameWidth rather than against that bitmap's own size.
        val page = (editor.binding!!.fmCanvas.background as BitmapDrawable).bitmap
        assertEquals(editor.frameWidth, page.width)
        // A new frame starts with the pencil as its pen.
        assertTrue(editor.frameLists[0]!!.currentPen is HiPenPencil)
        // The ad break comes later, not over the fresh canvas.
        assertEquals(View.GONE, editor.binding!!.lDialogAd.visibility)
    }

    @Test
    fun pencilStrokeIsUndoneAndRedone_andUndoWithNothingLeftSaysSo() {
        val editor = open()
        val frame = editor.frameLists[0]!!
        // One drag adds one sub-layer to the frame's rich layer; drawing() fails unless the frame
        // holds exactly one rich layer.
        drag(frame, 20f, 20f, 120f, 80f)
        assertEquals(1, drawing(frame).subLayer.size)

        tap(editor.binding!!.imgUndo)
        assertEquals(0, drawing(frame).subLayer.size)
        tap(editor.binding!!.imgRedo)
        assertEquals(1, drawing(frame).subLayer.size)

        // With one stroke, the first undo removes it and the second finds nothing left, which
        // posts the toast.
        tap(editor.binding!!.imgUndo)
        tap(editor.binding!!.imgUndo)
        // Lets the toast posted by the empty undo be shown before its text is read.
        idle(300)
        assertEquals(activity.getString(R.string.nothing_to_undo), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eraserIsPickedAndItsSizePopupSizesIt() {
        val editor = open()
        tap(editor.binding!!.imgEraser)

        // Picking the eraser sets the paint bean's id to the eraser's value.
        assertEquals(208, editor.paintBean.id)
        val eraser = editor.frameLists[0]!!.currentPen
        assertTrue(eraser is PenErase)
        // Picking the eraser also opens its size popup, taken here as the latest popup window
        // Robolectric recorded. Slider progress maps one to one onto the stroke width: 55 gives
        // 55.
        moveSlider(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, 55)
        // The same pen object read before the slider moved now has the new width, so the slider
        // resizes the current pen in place rather than replacing it.
        assertEquals(55f, eraser!!.mPaint.strokeWidth)
    }

    @Test
    fun brushSizePopupSizesThePencil() {
        val editor = open()
        tap(editor.binding!!.imgPencil)

        // The pencil's popup sets its width the same way: progress 30 gives a stroke width of 30.
        moveSlider(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, 30)
        val pencil = editor.frameLists[0]!!.currentPen!!
        assertTrue(pencil is HiPenPencil)
        assertEquals(30f, pencil.mPaint.strokeWidth)
    }

    @Test
    fun pickedColourBecomesThePenColour_andAnAddedColourIsSaved() {
        val editor = open()
        tap(editor.binding!!.imgColor)
        val dialog = editor.childFragmentManager.findFragmentByTag("ColorPickerDialog") as ColorPickerDialog

        // selectCallback adds a colour to the saved list, which reaches colorPickers only after a
        // wait.
        dialog.selectCallback(ColorPicker(color = "#FF00FF00"))
        waitFor { editor.colorPickers.any { it.color == "#FF00FF00" } }
        // The colour handed to dismissCallback, not the one added before it, becomes the paint and
        // pen colour: "#FFFF0000" is opaque red, equal to Color.RED.
        dialog.dismissCallback(ColorPicker(color = "#FFFF0000"))
        assertEquals(Color.RED, editor.paintBean.color)
        assertEquals(Color.RED, editor.frameLists[0]!!.currentPen!!.mPaint.color)
    }

    @Test
    fun shapePopupPicksTheLine_andShowsItPickedNextTime() {
        val editor = open()
        tap(editor.binding!!.imgShape)
        val panel = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(R.id.rvPanel)!!
        // The shape panel lists five tools.
        assertEquals(5, panel.adapter!!.itemCount)
        // Without a layout pass a RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null. The panel is therefore measured and laid
        // out by hand at 1000 by 200 before a tile is tapped.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 1000, 200)
        // Taps the tile at position 1.
        tap(panel.findViewHolderForAdapterPosition(1)!!.itemView)

        assertEquals(202, editor.paintBean.id)
        // Picking a shape turns isColor on.
        assertTrue(editor.isColor)
        tap(editor.binding!!.imgShape)
        val again = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(R.id.rvPanel)!!.adapter as ToolPickerAdapter
        // The editor keeps the picked position and hands it to the adapter it builds when the
        // popup opens again.
        assertEquals(1, again.selectedIndex)
    }

    @Test
    fun textOnADrawnFrameBecomesAMovableTextLayerThatUndoRemoves() {
        val editor = open()
        val frame = editor.frameLists[0]!!
        // A stroke is drawn first, so the text layer is added beside an existing drawn layer
        // rather than onto an empty frame.
        drag(frame, 20f, 20f, 120f, 80f)
        tap(editor.binding!!.imgText)
        val dialog = editor.childFragmentManager.findFragmentByTag("InsertTextDialog") as TextInputDialog

        // onInsert is the dialog's result callback, called here in place of typing and confirming.
        dialog.onInsert("Hi")
        waitFor { frame.pvsTimeLine.layers.any { it is PvsTextLayer } }
        val text = frame.pvsTimeLine.layers.filterIsInstance<PvsTextLayer>().single()
        assertEquals("Hi", text.text)
        // frameViews[0] is the overlay for frame 1, shown once the frame has a text layer.
        val overlay = editor.frameViews[0]!!
        assertEquals(View.VISIBLE, overlay.visibility)

        val before = text.pos.centerX()
        // Dragging the overlay from the layer's centre 30 pixels to the right moves the layer's
        // centre by the same 30, within one pixel.
        drag(overlay, text.pos.centerX(), text.pos.centerY(), text.pos.centerX() + 30f, text.pos.centerY())
        assertEquals(before + 30f, text.pos.centerX(), 1f)

        tap(editor.binding!!.imgUndo) // the move
        tap(editor.binding!!.imgUndo) // the new layer
        assertFalse(frame.pvsTimeLine.layers.any { it is PvsTextLayer })
    }

    @Test
    fun galleryPictureIsCroppedOntoTheFrame() {
        val editor = open()
        val page = editor.frameBitmaps[0]
        tap(editor.binding!!.imgImage)
        // The image button starts a get-content request for a result, which Robolectric records
        // instead of launching a picker.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // The result is fed back as if a picture had been chosen. After idling, the crop dialog is
        // open with the returned URI under its URI argument.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pictures/1")))
        idle(100)
        val crop = editor.childFragmentManager.findFragmentByTag("CropImageDialog") as CropImageDialog
        assertEquals("content://pictures/1", crop.arguments?.getString("URI"))

        // The crop callback hands the cropped 50 by 50 bitmap to the editor.
        crop.callback(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888))
        // A layout pass that comes before the overlay is measured leaves the picture for the next one.
        editor.binding!!.overlayImage!!.viewTreeObserver.dispatchOnGlobalLayout()
        assertSame(page, editor.frameBitmaps[0])
        // The frame's bitmap is replaced by a new object rather than drawn into in place, and the
        // canvas background then shows that new bitmap.
        waitFor { editor.frameBitmaps[0] !== page }
        assertSame(editor.frameBitmaps[0], (editor.binding!!.fmCanvas.background as BitmapDrawable).bitmap)
    }

    @Test
    fun zoomButtonResetsThePinchZoom() {
        val editor = open()
        val zoom = editor.binding!!.bgLayout
        // zoomRate reads as a percentage: a factor of 2 gives 200, and the reset to a factor of 1
        // gives 100.
        zoom.zoomTo(2f, zoom.width / 2, zoom.height / 2)
        assertEquals(200, zoom.zoomRate)

        tap(editor.binding!!.imgZoom)
        assertEquals(100, zoom.zoomRate)
    }

    @Test
    fun backAsksToLeaveAndConfirmingLeaves() {
        // Puts the project screen on the back stack and pops the splash screen, so leaving the
        // editor has a screen to return to.
        navController.navigate(R.id.projectFragment, null, navOptions { popUpTo(R.id.splashFragment) { inclusive = true } })
        // popSplash is false here: popping up to the splash screen, inclusive, would also remove
        // the project screen that sits above it.
        val editor = open(popSplash = false)
        val root = editor.binding!!.root
        // A whole press is sent through the root view's key dispatch, the down event followed by
        // the up event.
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(100)
        // The exit dialog lives in the activity's fragment manager, not in the editor's child
        // manager.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ExitConfirmDialog>().single()

        // Confirming pops the editor, leaving the project screen as the current destination.
        dialog.onConfirmAction()
        idle(100)
        assertEquals(R.id.projectFragment, navController.currentDestination?.id)
    }

    @Test
    fun newFrameIsACopyAfterTheCurrentOne_andTheStripIsRenumbered() {
        val editor = open()
        drag(editor.frameLists[0]!!, 20f, 20f, 120f, 80f)

        // Duplicating copies the current frame into the slot just after it and selects the copy.
        // Both currentIndex and the strip selection become 1, and the copy holds the same single
        // stroke.
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }
        assertEquals(1, editor.currentIndex)
        assertEquals(1, editor.frameAdapter.selectedPosition)
        assertEquals(1, drawing(editor.frameLists[1]!!).subLayer.size)
        // Once the editor has moved off frame 1, the strip entry for frame 1 carries an image.
        assertNotNull((editor.frameAdapter.frames[0] as Frame).image)

        // Back on frame 1, a copy goes between frames 1 and 2.
        select(editor, 0)
        // onAddClick, the add tile's handler, also inserts after the current frame. From index 0
        // the copy takes index 1, the old second frame moves to index 2, and the tiles renumber 1,
        // 2, 3.
        editor.frameAdapter.onAddClick()
        waitFor { editor.frameLists.size == 3 }
        assertEquals(1, editor.currentIndex)
        assertEquals(listOf(1, 2, 3), editor.frameAdapter.frames.filterIsInstance<Frame>().map { it.index })
        // The add tile's null entry stays last after an insert in the middle.
        assertNull(editor.frameAdapter.frames.last())
    }

    @Test
    fun undoAfterACopyInTheMiddleStaysWithItsFrame() {
        val editor = open()
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }
        val second = editor.frameLists[1]!!
        // The stroke is recorded against the second frame's view.
        drag(second, 20f, 20f, 120f, 80f)
        select(editor, 0)
        tap(editor.binding!!.imgDuplicated) // the copy of frame 1 goes in between
        waitFor { editor.frameLists.size == 3 }
        // After the insert in the middle, the frame drawn on earlier has moved from position 1 to
        // position 2. Undo must act on that view, not on the copy that now sits at its old
        // position.
        select(editor, 2)

        tap(editor.binding!!.imgUndo)
        assertEquals(0, drawing(second).subLayer.size)
    }

    @Test
    fun deleteAsksFirst_andTheLastFrameCannotBeDeleted() {
        val editor = open()
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }

        // With two frames, one delete leaves a single frame plus the add tile.
        confirmDelete(editor)
        assertEquals(1, editor.frameLists.size)
        assertEquals(2, editor.frameAdapter.frames.size)
        confirmDelete(editor) // the only frame is put away with the canvas
        assertEquals(View.GONE, editor.binding!!.fmCanvas.visibility)
        // A third delete is refused; the toast is read after idling so that it has been posted.
        confirmDelete(editor)
        idle(300)
        assertEquals(activity.getString(R.string.cannot_delete_last_frame), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectingAFrameShowsItsCanvasOverTheFaintPreviousOne() {
        val editor = open()
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }
        val first = editor.frameLists[0]!!
        val second = editor.frameLists[1]!!
        drag(second, 20f, 20f, 120f, 80f)
        val thumbnail = (editor.frameAdapter.frames[1] as Frame).image

        select(editor, 0)
        // Frame 1 has no earlier frame, so only its own canvas shows, fully opaque, and frame 2's
        // canvas is hidden.
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(1f, first.alpha)
        assertEquals(View.GONE, second.visibility)
        // Leaving frame 2 renders a new thumbnail object for its strip entry.
        assertNotSame(thumbnail, (editor.frameAdapter.frames[1] as Frame).image)

        select(editor, 1)
        assertEquals(View.VISIBLE, second.visibility)
        assertEquals(View.VISIBLE, first.visibility)
        // Frame 1 stays visible at half alpha beneath frame 2.
        assertEquals(0.5f, first.alpha)
    }

    @Test
    fun playLoopsTheFramesAtTheProjectFpsAndStopReturns() {
        // At 5 fps each frame is shown for 1000 / 5 = 200 ms, which is why the clock moves 200 ms
        // per step below.
        val editor = open(args(fps = 5))
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }
        val (first, second) = editor.frameLists.map { it!! }

        tap(editor.binding!!.imgPlay)
        // Playback hides the editing buttons such as undo and shows the stop button.
        assertEquals(View.GONE, editor.binding!!.imgUndo.visibility)
        assertEquals(View.VISIBLE, editor.binding!!.imgStop.visibility)
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(View.GONE, second.visibility)
        // After one 200 ms tick the second frame replaces the first; after the next tick playback
        // wraps round to the first again.
        idle(200)
        assertEquals(View.GONE, first.visibility)
        assertEquals(View.VISIBLE, second.visibility)
        idle(200)
        assertEquals(View.VISIBLE, first.visibility)

        tap(editor.binding!!.imgStop)
        // 250 ms is more than one 200 ms tick, so any tick still due after stopping has run before
        // the checks.
        idle(250)
        assertEquals(View.VISIBLE, editor.binding!!.imgUndo.visibility)
        // Back on frame 2, over frame 1 shown faintly.
        assertEquals(View.VISIBLE, second.visibility)
        assertEquals(1f, second.alpha)
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(0.5f, first.alpha)
    }

    @Test
    fun templateFillsOneFramePerTemplateImage() {
        // Four asset paths; the editor makes one frame per path.
        val paths = (1..4).map { "Data_Art/Medium/Person/Waving Man/frame_$it.png" }.toTypedArray()
        // The background is null because each template image serves as its frame's background. The
        // ready check waits for four strip entries. All of them are cast to Frame below, so a
        // template strip carries no null add tile.
        val editor = open(args(paths = paths), background = null, ready = { it.frameAdapter.frames.size == 4 })

        assertEquals(4, editor.frameBitmaps.size)
        assertEquals(listOf(1, 2, 3, 4), editor.frameAdapter.frames.map { (it as Frame).index })
        // Selecting a tile creates that frame's canvas at its own index, with that frame's
        // template image as the canvas background.
        select(editor, 2)
        assertEquals(2, editor.currentIndex)
        assertNotNull(editor.frameLists[2])
        assertSame(editor.frameBitmaps[2], (editor.binding!!.fmCanvas.background as BitmapDrawable).bitmap)
    }

    @Test
    fun templateFramesOpenedOutOfOrderEachKeepTheirOwnCanvas() {
        val paths = (1..4).map { "Data_Art/Medium/Person/Waving Man/frame_$it.png" }.toTypedArray()
        val editor = open(args(paths = paths), background = null, ready = { it.frameAdapter.frames.size == 4 })
        // Opening frame 3 straight from frame 1 puts its canvas at index 2 and leaves index 1
        // null.
        select(editor, 2)
        val third = editor.frameLists[2]!!
        select(editor, 0)

        // Frame 2's slot, left empty when frame 3 was opened, is used again, not added a second time.
        select(editor, 3)
        // frameLists grows only to index 3 for frame 4. Frame 3 keeps its view, and frame 2 stays
        // unopened.
        assertEquals(4, editor.frameLists.size)
        assertNull(editor.frameLists[1])
        assertSame(third, editor.frameLists[2])
        assertNotSame(third, editor.frameLists[3])
        assertSame(editor.frameBitmaps[3], (editor.binding!!.fmCanvas.background as BitmapDrawable).bitmap)
    }

    @Test
    fun makeMovieRendersEveryFrameAndOpensTheDialog() {
        val editor = open()
        tap(editor.binding!!.imgDuplicated)
        waitFor { editor.frameLists.size == 2 }

        // Create renders one preview per frame into the view model before the export dialog opens,
        // so two frames give two previews.
        tap(editor.binding!!.btnCreate)
        waitFor { editor.childFragmentManager.findFragmentByTag("MakeVideoDialog") != null }
        assertEquals(2, editor.viewModel().previews.value.size)
        val dialog = editor.childFragmentManager.findFragmentByTag("MakeVideoDialog") as MakeMovieDialog
        // The dialog learns the frame count from its PROJECT_FRAMES argument.
        assertEquals(2, dialog.arguments?.getInt("PROJECT_FRAMES"))

        // The dialog's save hands name, fps and format to the export, whose file opens the result.
        dialog.controller!!("Test", 5, "GIF")
        waitFor { navController.currentDestination?.id == R.id.resultFragment }
        // After the export opens the result screen, the editor no longer holds its dialog.
        assertNull(editor.makeMovieDialog)
    }

    /**
     * Builds the arguments the editor reads: a 1080 by 1080 canvas bean, the template paths (null
     * for a blank project), the project name, the format, and the fps under the key "frame".
     */
    private fun args(fps: Int = 10, paths: Array<String>? = null): Bundle =
        bundleOf("bean" to CanvasBean(1080, 1080, 30), "pathFramesList" to paths, "name" to "Test", "extension" to "GIF", "frame" to fps)

    /**
     * Opens the editor the way the project screen does: the chosen background first, then the
     * editor with the project's arguments; returns once it is ready ([ready], by default frame 1).
     */
    private fun open(
        args: Bundle = args(),
        background: Bitmap? = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888),
        popSplash: Boolean = true,
        ready: (ElsaToFragment) -> Boolean = { it.frameLists.isNotEmpty() },
    ): ElsaToFragment {
        // Without a template, the editor takes its background from the bitmap last applied through
        // the home view model. That bitmap is applied and awaited before navigating; the view
        // model exposes the applied bitmap as the same object in its error value.
        if (background != null) {
            activity.homeViewModel.value.applyBitmap(background)
            waitFor { activity.homeViewModel.value.error.value === background }
        }
        // popUpTo the splash screen, inclusive, removes the splash screen and everything above it
        // from the back stack. When popSplash is false, whatever was navigated to beforehand stays
        // under the editor.
        navController.navigate(R.id.elsaToFragment, args, if (popSplash) navOptions { popUpTo(R.id.splashFragment) { inclusive = true } } else null)
        // Uses a safe cast because the primary fragment is still the previous screen until
        // navigation settles; the ready check runs only once it is the editor.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as? ElsaToFragment)?.let(ready) == true }
        return screen
    }

    /**
     * A drawn frame's strokes are the sub-layers of its one rich layer; single() fails the test if
     * there is not exactly one.
     */
    private fun drawing(frame: FrameViewBase): PvsRichLayer = frame.pvsTimeLine.layers.filterIsInstance<PvsRichLayer>().single()

    /** Selects the frame at [position] on the strip, as a tap on its tile does. */
    private fun select(editor: ElsaToFragment, position: Int) {
        // Calls the adapter's tile callback directly. The entry is cast as nullable, so a null
        // entry is passed through unchanged.
        editor.frameAdapter.onFrameClick!!(editor.frameAdapter.frames[position] as Frame?, position)
        waitFor { editor.currentIndex == position }
    }

    /** The delete button and OK on its confirmation, as the dialog's OK reports it. */
    private fun confirmDelete(editor: ElsaToFragment) {
        tap(editor.binding!!.imgDelete)
        // The confirmation is shown in the activity's fragment manager under the NotifyDialog tag,
        // and its TYPE argument marks it as a frame delete.
        val dialog = activity.supportFragmentManager.findFragmentByTag("NotifyDialog") as ConfirmActionFragment
        assertEquals("DELETE_FRAME", dialog.arguments?.getString("TYPE"))
        // onResult receives the dialog's own canClick value, the value its OK button reports. The
        // dialog is then dismissed by hand, because calling the callback directly does not close
        // it.
        dialog.onResult!!(dialog.canClick)
        dialog.dismiss()
        idle(100)
    }

    /**
     * Setting progress from code does not count as a user change. The listener the SeekBar holds
     * is therefore read from its field by reflection and called with fromUser true, as a drag
     * would call it, after the progress is set so both agree.
     */
    private fun moveSlider(popup: View, value: Int) {
        val slider = popup.findViewById<SeekBar>(R.id.sbSize)!!
        val listener = ReflectionHelpers.getField<SeekBar.OnSeekBarChangeListener>(slider, "mOnSeekBarChangeListener")
        slider.progress = value
        listener.onProgressChanged(slider, value, true)
    }

    /** A tap, after the clock has moved past the buttons' double-tap guard. */
    private fun tap(view: View) {
        // 1100 ms puts the clock past the guard before the click; the 50 ms after it lets work
        // posted by the click run.
        idle(1100)
        view.performClick()
        idle(50)
    }

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        canvas.drag(view, fromX, fromY, toX, toY)
        // Advances the looper so that work posted by the touch handling runs before the caller's
        // assertions.
        idle(50)
    }

    /**
     * Runs the main looper's queued tasks while advancing Robolectric's clock by millis, so
     * delayed posts such as playback ticks and toasts come due.
     */
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
}
