/*
 * Runs a frame-by-frame drawing screen in which each frame is a FrameViewBase drawing view with a
 * FrameEditView overlay, stacked inside the square fmCanvas container. The view lists, the
 * per-frame bitmaps and timelines, and the FrameAdapter strip are kept index-aligned, and
 * currentIndex picks the frame that receives the pen, is published through TimeLineHolder.current,
 * and is added or deleted. Project data reaches the screen through view-model flows collected in
 * observeTemplates, and onTemplatesLoaded builds the first frame from them. Tool buttons change
 * the shared paintBean, and applyCurrentPen pushes the result to the current frame. Static hooks
 * in OperationUtils, PenManager and PvsRichLayer are set while the view lives and reset in
 * onDestroyView.
 */
package com.norribex.flipartify.ui.fragment

import app.ui.adapter.FrameAdapter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.viewModelScope
import ads.ClickActionListener
import app.editor.CanvasViewModel
import app.editor.EditorViewModel
import app.editor.PreviewLoader
import app.editor.TemplateViewModel2
import app.elsato.ElsaToActionHandler
import app.elsato.ElsaToClickListener
import app.elsato.ElsaToLayoutListener
import app.elsato.ElsaToDataFlowCollector
import app.elsato.ElsaToDetailFlowCollector
import app.elsato.ElsaToItemFlowCollector
import app.elsato.ElsaToLayoutFlowCollector
import app.elsato.ElsaToEventObserver
import app.elsato.ElsaToRecentFlowCollector
import app.elsato.ElsaToSecondStateCollector
import app.elsato.ElsaToStateCollector
import app.elsato.ElsaToStateCollector2
import app.elsato.ElsaToStateObserver
import app.media.queue.MultiCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.elsato.ElsaToFragmentArgs
import app.base.BaseBindingDialogFragment
import canvas.ArtSpaceNavigator
import canvas.EditMode
import canvas.FrameEditView
import canvas.FrameViewBase
import canvas.ZoomGestureListener
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.analytics.event.TrackingEventImpl
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.data.reponse.FrameInsertAction
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateReady
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.pen.PenManager
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.core.BasePen
import com.norribex.flipartify.databinding.ElsaToBinding
import decoration.addItemSpacing
import app.dialog.ExitConfirmDialog
import app.dialog.MakeMovieDialog
import app.dialog.TextInputDialog
import androidx.core.graphics.drawable.toBitmap as asBitmap
import extension.setOnSingleClickListener
import gesture.FrameDragListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.operation.OperationUtils
import paint.PaintDefaults
import popup.BrushSizeListener
import popup.BrushSizePopup
import app.util.ScreenUtils
import shared.TimeLineHolder
import timeline.PvsTimeLine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * As the BrushSizeListener, the fragment receives size changes from the brush size popup it opens,
 * through onBrushSizeChanged.
 */
class ElsaToFragment : BaseBindingDialogFragment<ElsaToBinding>(), BrushSizeListener {
    /**
     * The frame's draw-times callback set in addFrameView sets this: code 3 sets it to true, and
     * codes 1 and 2 set it to false.
     */
    var isDrawing = false
    /**
     * Tool flags. selectFrame checks them in the order brush, eraser, colour, so the first one
     * that is true decides how the pen is reapplied. selectBrush sets the brush flag and clears
     * the other two.
     */
    var isBrush = false
    var isEraser = false
    var isColor = false
    var isMoving = false
    var isScaling = false
    var isRotating = false
    /**
     * The frame size stays 0 until onTemplatesLoaded sets it. addFrameView copies whatever it
     * holds into the view model, the timeline canvas and the fmCanvas layout params, so frames
     * must be added after it is set.
     */
    var frameWidth: Int = 0
    var frameHeight: Int = 0
    /**
     * The shared index into frameLists, frameViews, frameBitmaps, frameTimelines and the adapter's
     * frames, and every frame operation below reads it. The lambdas registered in addFrameView
     * read it when they run, not when they are registered.
     */
    var currentIndex = 0
    /**
     * Jobs of the timed break schedule started in setupData. onDestroyView cancels both.
     */
    var autoJob: Job? = null
    var pendingJob: Job? = null
    var makeMovieDialog: MakeMovieDialog? = null
    var placeholderBitmap: Bitmap? = null
    /**
     * Scaled in setupData to the frame square. It stays null if the drawable is missing or
     * decoding runs out of memory. onTemplatesLoaded loads it into the view model, and deleteFrame
     * uses it for a background layer's decode info.
     */
    var backgroundBitmap: Bitmap? = null
    var overlayBitmap: Bitmap? = null
    /**
     * The pen cached for reuse. applyCurrentPen replaces it only when it is null or its id differs
     * from paintBean.id.
     */
    var currentPen: BasePen? = null
    val canvasViewModel: CanvasViewModel by viewModels()
    private val argsLazy: ElsaToFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so it is shared with other screens of the host. onDestroyView still
     * calls clear() on it.
     */
    private val sceneViewModel: TemplateViewModel2 by activityViewModels()
    private val editorViewModel: EditorViewModel by viewModels()
    /**
     * One drawing view per frame, with its overlay at the same index in frameViews. Entries may be
     * null. deleteFrame removes from all the parallel lists and the adapter at the same index to
     * keep them aligned.
     */
    val frameLists = arrayListOf<FrameViewBase?>()
    val frameViews = arrayListOf<FrameEditView?>()
    /**
     * Per-frame bitmaps shown as the fmCanvas background for the current frame. A missing entry
     * clears the background.
     */
    val frameBitmaps = arrayListOf<Bitmap>()
    val frameTimelines = arrayListOf<Bitmap>()
    val frameTemplates = arrayListOf<Frame>()
    val frameAdapter = FrameAdapter(1)
    /**
     * The one mutable paint that the tools share. selectBrush, selectFrame and applyPaintBean
     * change its fields in place instead of replacing the object.
     */
    var paintBean: PaintBean = PaintDefaults.defaultPaint
    var isPreview = true
    /**
     * These start with the defaults shown here and are overwritten from the navigation arguments
     * in setupData.
     */
    var sizeText = ""
    var pageCount = 10
    var formatName = "GIF"
    var defaultColor = "#FF000000"
    /**
     * These are the starting values the brush size popup opens with. onBrushSizeChanged stores
     * each new size here, so the next popup shows it.
     */
    var brushSize = 25f
    var brushAlpha = 255
    /**
     * getAndSet lets the timed break schedule start only once per fragment instance, even when
     * setupData runs again for a recreated view.
     */
    val dataLoaded = AtomicBoolean(false)
    var stepCount = 1
    /**
     * One drag listener is shared by every frame overlay through setOnDragGestureListener.
     */
    val dragListener = FrameDragListener(this)
    /** Redraws the current frame after undo or redo changed its timeline. */
    val pageAction = ArtSpaceNavigator { applyCurrentPen() }
    /** The saved colours the colour picker lists (Room table "color picker"). */
    val colorPickers = arrayListOf<ColorPicker>()
    /** The colour picker's selector state is reset the first time it opens. */
    var initColorPicker = true
    /** The eraser and shape guides show until each has been seen once (settings flags). */
    var guideOneVisible = false
    var guideTwoVisible = false
    /** Deleting a frame asks first until "don't ask again" is ticked. */
    var confirmDelete = true
    /** The text dialog edits the selected text layer instead of adding one. */
    var isEdit = false
    /**
     * Lazy, because requireContext throws before the fragment is attached.
     */
    val analytics by lazy { TrackingEventImpl(requireContext()) }

    /** The view models come from the app's hand-written Hilt graph, through the host activity. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
    /**
     * The launcher is registered at construction, as required before the fragment starts. The
     * picked picture goes to the crop dialog; a null uri, from a cancelled pick, opens nothing.
     */
    @Suppress("UNCHECKED_CAST")
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), MultiCallback(this, 2) as ActivityResultCallback<android.net.Uri?>
    )

    /**
     * An empty list does nothing. After the first layout pass, the listener renders each template
     * image at the frame's size into a frame of the strip, then removes itself.
     */
    fun onTemplatesLoaded(list: List<*>) {
        // An empty emission from previewList lands here and changes nothing.
        if (list.isNotEmpty()) {
            // A loading drawable fills imgFrame until the layout listener replaces it with
            // rendered frames.
            val imageView = binding!!.imgFrame
            imageView.visibility = View.VISIBLE
            val loading = ContextCompat.getDrawable(imageView.context, 2131231016)
            val bitmap = loading?.asBitmap()
            imageView.setImageBitmap(bitmap)
            // Only the Bitmap elements of the list reach the listener. Elements of any other type
            // are dropped by filterIsInstance.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(
                ElsaToLayoutListener(list.filterIsInstance<Bitmap>(), imageView, this, null)
            )
            // The frame is a square 95% of the screen width. For example, a 1080 px wide screen
            // gives 1026 × 1026.
            context?.let {
                frameWidth = (ScreenUtils.screenWidth(it) * 0.95f).roundToInt()
            }
            context?.let {
                frameHeight = (ScreenUtils.screenWidth(it) * 0.95f).roundToInt()
            }
            // INIT_TEMPLATE makes addFrameView skip the fmCanvas background and insert the first
            // frame at currentIndex. It has to come after the size lines above, because
            // addFrameView sizes everything from frameWidth and frameHeight.
            addFrameView(binding!!.fmCanvas, INIT_TEMPLATE)
            // Skipped when the background drawable failed to decode in setupData.
            backgroundBitmap?.let {
                viewModel().loadBitmap(it)
            }
            // The brush becomes the starting tool without opening its size popup.
            selectBrush(false)
            templateViewModel().updateProgress(UiStateReady)
        }
    }

    /**
     * The break comes after [seconds] of drawing. The overlay first counts down from 3 to 0, about
     * four seconds. It then waits three more seconds before the fullscreen placement is shown, and
     * the overlay is hidden after show() returns.
     */
    suspend fun showAdBreak(seconds: Int) {
        // The delay takes milliseconds as a Long: 70 gives 70 000 ms.
        delay(seconds * 1000L)
        binding!!.lDialogAd.visibility = View.VISIBLE
        binding!!.loadingAdView.playAnimation()

        countDown()

        delay(3000)
        // Without an activity, nothing is shown, but the overlay below is still hidden.
        activity?.let {
            FullscreenManager.show(it, "inter_break")
        }
        // Callers launch this in the view lifecycle scope, which is cancelled when the view is
        // destroyed, so a pending delay stops there instead of reaching these binding reads.
        binding!!.loadingAdView.cancelAnimation()
        binding!!.lDialogAd.visibility = View.GONE
    }

    /**
     * A new pen is fetched only when none is cached or the tool changed paintBean.id. For example,
     * after selectFrame sets the eraser id 208 while the cached pen has 1001, PenManager supplies
     * a new pen. The colour is pushed on every call, so a colour change alone needs no new pen.
     */
    fun applyCurrentPen() {
        val pen = currentPen
        if (pen == null || pen.id != paintBean.id) {
            currentPen = PenManager.getPen(paintBean)
        }
        currentPen?.setColor(paintBean.color)
        // Only the current frame is put into editor mode and given the pen. Other frames keep
        // whatever pen they had until they are selected.
        frameLists.getOrNull(currentIndex)?.editMode = EditMode.EDITOR
        frameLists.getOrNull(currentIndex)?.invalidate()
        frameLists.getOrNull(currentIndex)?.let {
            it.currentPen = currentPen
            it.editMode = EditMode.EDITOR
        }
    }

    /**
     * Resets rotation, scroll and zoom together, so the canvas returns to its starting view.
     */
    fun resetZoom() {
        val zoomView = binding!!.bgLayout
        zoomView.rotationDegree = 0f
        val childCount = zoomView.childCount
        // Each child gets the reset rotation, which is 0 at this point.
        for (i in 0 until childCount) {
            zoomView.getChildAt(i).rotation = zoomView.rotationDegree
        }
        zoomView.scrollTo(0, 0)
        // The listener is told the rate before zoomTo changes it. The listener set in
        // setupListeners may then tint the zoom icon, and the tintIcon call at the end overrides
        // that.
        zoomView.zoomLayoutGestureListener?.onZoomChanged(zoomView.zoomRate)
        zoomView.zoomTo(zoomView.minScale, zoomView.width / 2, zoomView.height / 2)
        tintIcon(binding!!.imgZoom, false)
    }

    /**
     * The pen id is set and the pen applied whether or not the popup opens. A missing context
     * skips only the analytics and the popup.
     */
    fun selectBrush(showSizePopup: Boolean) {
        isBrush = true
        isEraser = false
        isColor = false
        tintIcon(binding!!.imgPencil, true)
        tintIcon(binding!!.imgEraser, false)
        tintIcon(binding!!.imgShape, false)
        val context = context
        if (context != null) {
            // Logged on every brush selection, including the silent one from onTemplatesLoaded.
            analytics.logEvent("art_brush_use", null)
            if (showSizePopup) {
                // The popup window is required to be non-null.
                val sizePopup = BrushSizePopup(context, brushSize, brushAlpha)
                val anchor = binding!!.imgPencil
                val popupWindow = sizePopup.popupWindow!!
                // The popup's size comes from dimension resources. The same two values are used
                // for the measure call below.
                popupWindow.height = context.resources.getDimensionPixelOffset(2131166113)
                popupWindow.width = context.resources.getDimensionPixelOffset(2131166196)
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                popupWindow.isFocusable = true
                popupWindow.setBackgroundDrawable(BitmapDrawable())
                val contentView = sizePopup.contentView
                popupWindow.contentView = contentView
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // The anchor's bounds in screen coordinates, from getLocationOnScreen.
                val rect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
                contentView.measure(
                    context.resources.getDimensionPixelOffset(2131166196),
                    context.resources.getDimensionPixelOffset(2131166113)
                )
                contentView.measuredHeight
                contentView.measuredWidth
                rect.centerX()
                rect.height()
                val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                // Show the popup to the left of the anchor, below it
                popupWindow.showAtLocation(anchor, 0, rect.left - (rect.width() * 1.5f).roundToInt(), rect.bottom)
                // Set after showing, so this fragment receives the popup's size changes through
                // onBrushSizeChanged.
                sizePopup.owner = this
            }
        }
        // The brush's pen id. applyCurrentPen fetches a new pen when the cached pen has a
        // different id.
        paintBean.id = 1001
        applyCurrentPen()
    }

    /**
     * A non-null bitmap becomes the thumbnail of the frame being left, because currentIndex still
     * holds the old index at that point. For example, moving from 2 to 5 updates adapter slot 2
     * and then selects 5.
     */
    fun selectFrame(bitmap: Bitmap?, index: Int) {
        bitmap?.let { frameAdapter.setFrameImage(it, currentIndex) }
        currentIndex = index
        // Publishing the timeline here points the shared holder, which undo and redo go through,
        // at the newly selected frame.
        TimeLineHolder.current = frameLists.getOrNull(index)?.pvsTimeLine
        binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
            BitmapDrawable(resources, it)
        }
        // The tool flags decide which pen id is restored for the new frame: 1001 for the brush,
        // 208 for the eraser. The colour tool reapplies the whole bean.
        if (isBrush) {
            paintBean.id = 1001
            applyCurrentPen()
            return
        }
        if (isEraser) {
            paintBean.id = 208
            applyCurrentPen()
            return
        }
        if (isColor) {
            applyPaintBean(paintBean)
        }
    }

    /**
     * The fields are copied into the existing paintBean, so every holder of that object sees the
     * change. A bean whose colour equals -16777216 leaves the current colour as it is.
     */
    fun applyPaintBean(bean: PaintBean) {
        paintBean.id = bean.id
        paintBean.path = bean.path
        paintBean.penType = bean.penType
        paintBean.name = bean.name
        if (bean.color != -16777216) {
            paintBean.color = bean.color
        }
        applyCurrentPen()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ElsaToBinding {
        // attachToRoot is false, so the base class decides where the inflated root goes.
        return ElsaToBinding.inflate(inflater, container, false)
    }

    override fun setupData() {
        super.setupData()
        val context = context
        if (context != null) {
            // The shared PenManager gets the application context, so the pens it creates don't
            // hold on to the activity.
            PenManager.context = context.applicationContext
            sizeText = args().name
            pageCount = args().frame
            formatName = args().extension
            // Every setup resets the paint colour to defaultColor.
            paintBean.color = Color.parseColor(defaultColor)
            // An OutOfMemoryError while scaling is printed and swallowed. The bitmap it was
            // building stays null, and later code checks for null.
            try {
                ContextCompat.getDrawable(context, 2131231018)?.let {
                    // Scaled to the same square as the frame, 95% of the screen width, with
                    // filtering off.
                    backgroundBitmap = Bitmap.createScaledBitmap(
                        it.asBitmap(),
                        (ScreenUtils.screenWidth(context) * 0.95f).roundToInt(),
                        (ScreenUtils.screenWidth(context) * 0.95f).roundToInt(),
                        false
                    )
                }
                ContextCompat.getDrawable(context, 2131231017)?.let {
                    overlayBitmap = Bitmap.createScaledBitmap(
                        it.asBitmap(),
                        (ScreenUtils.screenWidth(context) * 0.95f).roundToInt(),
                        (ScreenUtils.screenWidth(context) * 0.95f).roundToInt(),
                        false
                    )
                }
            } catch (oom: OutOfMemoryError) {
                oom.printStackTrace()
            }

            // An existing project's frame paths start a preview load on the IO dispatcher in the
            // editor view model's scope. Its results come back through previewList, which
            // observeTemplates feeds into onTemplatesLoaded.
            if (args().pathFramesList != null) {
                templateViewModel().updateProgress(OnboardingEvent)
                args().pathFramesList?.let { framePaths ->
                    val editorViewModel = viewModel()
                    editorViewModel.viewModelScope.launch(Dispatchers.IO) { PreviewLoader(framePaths, editorViewModel)() }
                }
            }
        }
        // Ten seconds in, if the view still exists, the remote flag is on and no break job is
        // active, a 120-second pendingJob starts and clears itself when it ends. While it is
        // active, the second break below is not scheduled.
        viewLifecycleOwner.lifecycleScope.launch {
            if (context == null) return@launch
            delay(10_000)
            if (!isAdded || view == null) return@launch
            if (!FirebaseRemoteManager.getBoolean("UI_draw_on_off")) return@launch
            if (autoJob?.isActive == true) return@launch
            pendingJob = viewLifecycleOwner.lifecycleScope.launch {
                if (context == null) return@launch
                delay(120_000)
                pendingJob = null
            }
        }
        // A static callback, so a generated shape is committed as a sub-layer of the current
        // frame. onDestroyView sets it back to null so it no longer refers to this fragment.
        PvsRichLayer.onShapeGenerated = { _, _ ->
            commitPendingLayer()
        }
        if (!dataLoaded.getAndSet(true)) {
            activity?.let {
                autoJob = viewLifecycleOwner.lifecycleScope.launch {
                    if (context != null) {
                        // First break: the overlay appears at 70 s, the countdown runs to about 74
                        // s, and the placement is shown at about 77 s. After 160 s more, at about
                        // 237 s, the second break is scheduled with its overlay 40 s later, at
                        // about 277 s.
                        showAdBreak(70)
                        if (context == null) {
                            return@launch
                        }

                        delay(160_000)
                        if (context == null) {
                            return@launch
                        }
                        // autoJob ends up holding either the new break job or pendingJob, so
                        // onDestroyView cancels whichever of them is still waiting.
                        autoJob = if (pendingJob?.isActive != true) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                if (context == null) return@launch
                                showAdBreak(40)
                            }
                        } else {
                            pendingJob
                        }
                    }
                }
            }
        }
    }

    override fun setupListeners() {
        val viewBinding = binding!!
        viewBinding.imgBack.setOnSingleClickListener {
            showExitDialog()
        }
        viewBinding.imgZoom.setOnSingleClickListener {
            resetZoom()
        }
        viewBinding.imgPencil.setOnSingleClickListener {
            selectBrush(true)
        }
        // The eraser, its size popup and its first-use guide.
        viewBinding.imgEraser.setOnSingleClickListener(ElsaToClickListener(this, 16))
        // The shape popup.
        viewBinding.imgShape.setOnSingleClickListener(ElsaToClickListener(this, 1))
        // The colour picker.
        viewBinding.imgColor.setOnSingleClickListener(ElsaToClickListener(this, 2))
        viewBinding.imgText.setOnSingleClickListener {
            showTextDialog("")
        }
        // Undo and redo redraw through this action, so it is set before their listeners can fire.
        // onDestroyView clears it.
        OperationUtils.canvasView = pageAction
        viewBinding.imgUndo.setOnSingleClickListener(ElsaToClickListener(this, 4))
        // Redo is wired with setOnClickListener and ClickActionListener, unlike undo, which uses
        // the single-click wrapper.
        viewBinding.imgRedo.setOnClickListener(ClickActionListener(this, 8))
        viewBinding.imgPlay.setOnSingleClickListener {
            // A shape still pending in the timeline is committed first, so playback includes it.
            commitPendingLayer()
            ElsaToClickListener(this, 5).invoke(it)
        }
        viewBinding.imgStop.setOnSingleClickListener(ElsaToClickListener(this, 6))
        viewBinding.btnClose.setOnSingleClickListener {
            viewBinding.lDialogAd.visibility = View.GONE
        }
        // Renders every frame and opens the make-movie dialog.
        viewBinding.btnCreate.setOnSingleClickListener(ElsaToClickListener(this, 9))
        viewBinding.imgDuplicated.setOnSingleClickListener {
            addFrame()
        }
        // Deleting asks for confirmation first (DELETE_FRAME).
        viewBinding.imgDelete.setOnSingleClickListener(ElsaToClickListener(this, 12))
        viewBinding.imgImage.setOnSingleClickListener {
            // Opens the content picker filtered to images. The result arrives through the
            // launcher's MultiCallback.
            activityResultLauncher.launch("image/*")
        }
        // Swallow touches on these overlay views
        viewBinding.viewBlockBottom.setOnClickListener { }
        viewBinding.viewBlockTop.setOnClickListener { }
        // The icon is tinted whenever the zoom rate is not 100, and only resetZoom clears the
        // tint.
        binding!!.bgLayout.setZoomLayoutGestureListener(ZoomGestureListener { rate ->
            if (rate != 100) {
                tintIcon(binding!!.imgZoom, true)
            }
        })
        frameAdapter.onAddClick = {
            addFrame()
        }
        frameAdapter.onFrameClick = ElsaToActionHandler(this, 3)
        // The back-handling choice compares the real size with the app's display metrics. For
        // example, a real 1080×2400 against metrics of 1080×2274 leaves 126 px for system bars, so
        // the back dispatcher is used. With no difference, or without an activity, the root key
        // listener below handles back.
        val hostActivity = activity
        if (hostActivity != null) {
            val sdkInt = Build.VERSION.SDK_INT
            val display: Display? =
                hostActivity.windowManager.defaultDisplay
            var useBackDispatcher = true
            if (display != null) {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                val realWidth: Int
                val realHeight: Int
                // From API 31 the current window bounds give the real size. Older versions read
                // the display's real metrics.
                if (sdkInt >= 31) {
                    realWidth = hostActivity.windowManager.currentWindowMetrics.bounds.width()
                    realHeight = hostActivity.windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val metrics = DisplayMetrics()
                    display.getRealMetrics(metrics)
                    realWidth = metrics.widthPixels
                    realHeight = metrics.heightPixels
                }
                if (realWidth - screenWidth <= 0 && realHeight - screenHeight <= 0) {
                    useBackDispatcher = false
                }
            }
            if (useBackDispatcher) {
                // The callback is tied to the view lifecycle, so it is removed when the view is
                // destroyed.
                activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
                    showExitDialog()
                }
                // Returning here keeps the key listener from being installed, so back isn't
                // handled twice.
                return
            }
        }
        val root = binding!!.root
        // Key events reach only a focused view, so the root takes focus in touch mode before it
        // listens.
        root.isFocusableInTouchMode = true
        root.requestFocus()
        root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                showExitDialog()
                true
            } else {
                false
            }
        }
    }

    override fun setupViews() {
        val btnOk = binding!!.btnOk
        // A remote flag picks one of two drawables for the OK button.
        val useNewYear = FirebaseRemoteManager.getBoolean("UI_christmas_on_off")
        btnOk.background = ContextCompat.getDrawable(
            btnOk.context,
            if (useNewYear) 2131230995 else 2131231000
        )
        val rvFrame = binding!!.rvFrame
        rvFrame.adapter = frameAdapter
        rvFrame.addItemSpacing(
            rvFrame.resources.getDimensionPixelOffset(2131166543),
            rvFrame.resources.getDimensionPixelOffset(2131166094)
        )
        // All collectors start here, in the view lifecycle scope, so they run only while this view
        // exists.
        observeTemplates()
    }

    /**
     * The current frame's overlay is visible after a cut bitmap is generated, and while it is,
     * adding a frame is refused with a toast.
     */
    fun addFrame() {
        val count = frameAdapter.frames.size
        // With one adapter item, a frame is inserted and the canvas shown. For example, the size
        // becomes 2, so currentIndex becomes 0, and that frame's drawing view is shown with its
        // overlay hidden.
        if (count == 1) {
            binding!!.fmCanvas.visibility = View.VISIBLE
            frameAdapter.insertFrame(Frame(1, null), false)
            binding!!.rvFrame.scrollToPosition(frameAdapter.frames.size)
            currentIndex = frameAdapter.frames.size - 2
            frameLists.getOrNull(currentIndex)?.visibility = View.VISIBLE
            frameViews.getOrNull(currentIndex)?.visibility = View.GONE
        } else {
            val cutView = frameViews.getOrNull(currentIndex)
            if (cutView == null || cutView.visibility != View.VISIBLE) {
                // The zoom is reset before the current frame view and its bitmap go to the view
                // model with FrameInsertAction.
                resetZoom()
                viewModel().applyCanvasState(
                    frameLists.getOrNull(currentIndex),
                    frameTimelines.getOrNull(currentIndex),
                    FrameInsertAction
                )
                return
            }
            if (activity != null) {
                val anchor = binding!!.fmCanvas
                // The message is read now, because getString needs an attached fragment and the
                // posted toast runs 200 ms later.
                val message = getString(2132017569)
                Handler(Looper.getMainLooper()).postDelayed({
                    Toast.makeText(anchor.context, message, Toast.LENGTH_SHORT).show()
                }, 200L)
            }
        }
    }

    /**
     * Moves the timeline's pending layer into the last shown layer's sub-layers. The copy taken
     * before the add gives onLayerChanged, which records the change and reapplies the pen, the
     * state without the new sub-layer.
     */
    fun commitPendingLayer() {
        val f = frameLists.getOrNull(currentIndex)
        if (f != null) {
            if (f.pvsTimeLine.pendingLayer != null) {
                val pendingLayer = f.pvsTimeLine.pendingLayer
                if (pendingLayer != null) {
                    f.lastShowLayer?.let {
                        val oldLayer = it.copy()
                        it.subLayer.add(pendingLayer)
                        f.invalidate()
                        f.onLayerChanged?.invoke(oldLayer, it)
                        val oldId = oldLayer?.objectId
                        val newId = pendingLayer.objectId
                        Log.d("OperationUtils", "addSubLayer: old = $oldId, current = $newId")
                    }
                }
                // The pending slot is cleared even when the frame has no last shown layer to take
                // it.
                f.pvsTimeLine.pendingLayer = null
            }
            // The frame is redrawn even when nothing was pending.
            f.invalidate()
        }
    }

    override fun onDestroyView() {
        // Cancels the break jobs, then resets the static hooks, operation stacks and pen cache, so
        // the next drawing session starts empty and no static refers to this view.
        autoJob?.cancel()
        pendingJob?.cancel()
        TimeLineHolder.current = null
        OperationUtils.canvasView = null
        OperationUtils.undoStack.clear()
        OperationUtils.redoStack.clear()
        PenManager.penCache.clear()
        PvsRichLayer.onShapeGenerated = null
        viewModel().clear()
        templateViewModel().clear()
        // Detaching the adapter lets the RecyclerView release the adapter's views.
        binding!!.rvFrame.adapter = null
        super.onDestroyView()
    }

    /**
     * Counts 3, 2, 1, 0, which is four updates one second apart, about four seconds in all.
     */
    suspend fun countDown() {
        var count = 3
        while (count >= 0) {
            binding!!.tvTime.text = "Let\u2019s take a short break. An ad will play in $count seconds"
            delay(1000)
            count--
        }
    }

    /**
     * A visible overlay blocks deletion with the same toast that addFrame shows. Every other
     * branch ends with the frame lists and adapter reduced at currentIndex, or with a toast when
     * nothing can be removed.
     */
    fun deleteFrame(view: View) {
        val cutView = frameViews.getOrNull(currentIndex)
        if (cutView != null && cutView.visibility == View.VISIBLE) {
            if (activity != null) {
                val message = getString(2132017569)
                Handler(Looper.getMainLooper()).postDelayed({
                    Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
                }, 200L)
            }
            return
        }
        // A project loaded from paths with a single drawing view reuses that view for every frame.
        // Only the bitmaps, timelines and adapter items shift. For example, bitmaps [b0, b1, b2]
        // at index 0 lose b0, and b1 becomes the background.
        if (frameLists.size == 1 && args().pathFramesList != null) {
            OperationUtils.clearData(currentIndex)
            if (frameBitmaps.getOrNull(currentIndex + 1) != null) {
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                context?.let { ctx ->
                    frameLists.getOrNull(currentIndex)?.pvsTimeLine?.backgroundLayer?.let { backgroundLayer ->
                        val bitmap = backgroundBitmap
                        val scaleWidth = (ScreenUtils.screenWidth(ctx) * 0.95f).roundToInt()
                        val scaleHeight = (ScreenUtils.screenWidth(ctx) * 0.95f).roundToInt()
                        backgroundLayer.decodeInfo = if (bitmap == null) {
                            null
                        } else {
                            val info = PvsImageDecodeInfo()
                            info.originWidth = bitmap.width
                            info.originHeight = bitmap.height
                            info.bitmap = bitmap
                            info.scaleWidth = scaleWidth
                            info.scaleHeight = scaleHeight
                            info
                        }
                    }
                }
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                return
            }
            // No following bitmap means this is the last frame, so a toast is shown and nothing is
            // deleted.
            val message = getString(2132017564)
            Handler(Looper.getMainLooper()).postDelayed({
                Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
            }, 200L)
            return
        }
        // The strip's only item is never deleted.
        if (frameAdapter.frames.size == 1) {
            val message = getString(2132017564)
            Handler(Looper.getMainLooper()).postDelayed({
                Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
            }, 200L)
            return
        }
        // In a new project the single drawing view is hidden instead of removed, and the canvas is
        // hidden with it.
        if (frameLists.size == 1 && args().pathFramesList == null) {
            OperationUtils.clearData(currentIndex)
            frameLists.getOrNull(currentIndex)?.visibility = View.GONE
            frameViews.getOrNull(currentIndex)?.visibility = View.GONE
            frameAdapter.removeFrame(currentIndex)
            binding!!.fmCanvas.visibility = View.GONE
            return
        }
        // In a loaded project, with no drawing view after the current one, a following bitmap is
        // handled as in the single-view case above: the view is reused and the bitmaps shift.
        if (frameLists.getOrNull(currentIndex + 1) == null && args().pathFramesList != null) {
            OperationUtils.clearData(currentIndex)
            if (frameBitmaps.getOrNull(currentIndex + 1) != null) {
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                context?.let { ctx ->
                    frameLists.getOrNull(currentIndex)?.pvsTimeLine?.backgroundLayer?.let { backgroundLayer ->
                        val bitmap = backgroundBitmap
                        val scaleWidth = (ScreenUtils.screenWidth(ctx) * 0.95f).roundToInt()
                        val scaleHeight = (ScreenUtils.screenWidth(ctx) * 0.95f).roundToInt()
                        backgroundLayer.decodeInfo = if (bitmap == null) {
                            null
                        } else {
                            val info = PvsImageDecodeInfo()
                            info.originWidth = bitmap.width
                            info.originHeight = bitmap.height
                            info.bitmap = bitmap
                            info.scaleWidth = scaleWidth
                            info.scaleHeight = scaleHeight
                            info
                        }
                    }
                }
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                return
            }
            // With no view before the current one either, the bitmap, timeline and adapter item
            // are removed, the index steps back one, and the entry at the new index is removed
            // from both view lists.
            if (frameLists.getOrNull(currentIndex - 1) == null) {
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                currentIndex--
                if (currentIndex < frameLists.size) frameLists.removeAt(currentIndex)
                if (currentIndex < frameViews.size) frameViews.removeAt(currentIndex)
                TimeLineHolder.current = frameLists.getOrNull(currentIndex)?.pvsTimeLine
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                return
            }
            // With a view before the current one, the current pair is hidden and removed, and the
            // previous frame's drawing view becomes current and visible.
            if (frameLists.getOrNull(currentIndex - 1) != null) {
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                frameLists.getOrNull(currentIndex)?.visibility = View.GONE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                if (currentIndex < frameLists.size) frameLists.removeAt(currentIndex)
                if (currentIndex < frameViews.size) frameViews.removeAt(currentIndex)
                currentIndex--
                frameLists.getOrNull(currentIndex)?.visibility = View.VISIBLE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                TimeLineHolder.current = frameLists.getOrNull(currentIndex)?.pvsTimeLine
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                return
            }
        } else {
            // When a next view exists, it shifts down into currentIndex after the removal and is
            // shown. For example, deleting B from [A, B, C] at index 1 leaves C showing at index
            // 1.
            if (frameLists.getOrNull(currentIndex + 1) != null) {
                OperationUtils.clearData(currentIndex)
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                frameLists.getOrNull(currentIndex)?.visibility = View.GONE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                if (currentIndex < frameLists.size) frameLists.removeAt(currentIndex)
                if (currentIndex < frameViews.size) frameViews.removeAt(currentIndex)
                frameLists.getOrNull(currentIndex)?.visibility = View.VISIBLE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                TimeLineHolder.current = frameLists.getOrNull(currentIndex)?.pvsTimeLine
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                return
            }
            // When the current frame is the last one, the previous frame becomes current. For
            // example, deleting C at index 2 leaves B current at index 1.
            if (frameLists.getOrNull(currentIndex - 1) != null) {
                OperationUtils.clearData(currentIndex)
                if (currentIndex < frameBitmaps.size) frameBitmaps.removeAt(currentIndex)
                if (currentIndex < frameTimelines.size) frameTimelines.removeAt(currentIndex)
                frameAdapter.removeFrame(currentIndex)
                frameLists.getOrNull(currentIndex)?.visibility = View.GONE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                if (currentIndex < frameLists.size) frameLists.removeAt(currentIndex)
                if (currentIndex < frameViews.size) frameViews.removeAt(currentIndex)
                currentIndex--
                frameLists.getOrNull(currentIndex)?.visibility = View.VISIBLE
                frameViews.getOrNull(currentIndex)?.visibility = View.GONE
                TimeLineHolder.current = frameLists.getOrNull(currentIndex)?.pvsTimeLine
                binding!!.fmCanvas.background = frameBitmaps.getOrNull(currentIndex)?.let {
                    BitmapDrawable(resources, it)
                }
                // In a new project the view before the new current one is made visible as well.
                if (args().pathFramesList == null) {
                    frameLists.getOrNull(currentIndex - 1)?.visibility = View.VISIBLE
                }
            }
        }
    }

    fun args(): ElsaToFragmentArgs {
        return argsLazy
    }

    fun templateViewModel(): TemplateViewModel2 {
        return sceneViewModel
    }

    fun viewModel(): EditorViewModel {
        return editorViewModel
    }

    /**
     * Builds a drawing view and its overlay for currentIndex and places them according to
     * callFrom. A one-shot layout listener redraws both after the container's next layout pass,
     * then removes itself.
     */
    fun addFrameView(rlFrame: FrameLayout, callFrom: String) {
        // Only INIT_TEMPLATE leaves the container background alone, because onTemplatesLoaded has
        // no frame bitmap to show yet.
        if (callFrom != INIT_TEMPLATE) {
            rlFrame.background = frameBitmaps.getOrNull(currentIndex)?.let {
                BitmapDrawable(rlFrame.resources, it)
            }
        }
        val mFrameViewBase = FrameViewBase(rlFrame.context).apply {
            pvsTimeLine = PvsTimeLine()
            canvasMatrix = Matrix()
            editMode = EditMode.EDITOR
            id = View.generateViewId()
        }
        val frameEditView = FrameEditView(rlFrame.context).apply {
            id = View.generateViewId()
        }
        rlFrame.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rlFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mFrameViewBase.invalidate()
                frameEditView.invalidate()
            }
        })

        // The range includes frameLists.size, so the new pair can be appended at the end. An index
        // outside it adds no views.
        if (currentIndex in 0..frameLists.size) {
            when (callFrom) {
                INIT_FRAME, INIT_TEMPLATE -> {
                    frameLists.add(currentIndex, mFrameViewBase)
                    frameViews.add(currentIndex, frameEditView)
                    rlFrame.addView(mFrameViewBase)
                    rlFrame.addView(frameEditView)
                }
                INSERT_TEMPLATE -> {
                    // The slot is replaced when it exists and appended when the index equals the
                    // size.
                    if (frameLists.size <= currentIndex) {
                        frameLists.add(currentIndex, mFrameViewBase)
                        frameViews.add(currentIndex, frameEditView)
                    } else {
                        frameLists[currentIndex] = mFrameViewBase
                        frameViews[currentIndex] = frameEditView
                    }

                    rlFrame.addView(mFrameViewBase)
                    rlFrame.addView(frameEditView)
                }
                DUPLICATE_FRAME -> {
                    frameLists.add(currentIndex, mFrameViewBase)
                    frameViews.add(currentIndex, frameEditView)
                    // A duplicate rebuilds the container's children in list order, so the stacking
                    // order follows the frame order.
                    rlFrame.removeAllViews()
                    for (frameIndex in 0 until frameLists.size) {
                        frameLists[frameIndex]?.let {
                            rlFrame.addView(it)
                        }
                        frameViews[frameIndex]?.let {
                            rlFrame.addView(it)
                        }
                    }
                }
            }
        }
        when (callFrom) {
            INIT_TEMPLATE -> TimeLineHolder.current =
                frameLists.getOrNull(currentIndex)?.pvsTimeLine

            INSERT_TEMPLATE -> TimeLineHolder.current =
                frameLists.getOrNull(currentIndex)?.pvsTimeLine
            DUPLICATE_FRAME -> {
                // The previous frame's layers are copied one by one into the new timeline,
                // skipping null copies. The background layer object itself is shared, not copied.
                frameLists.getOrNull(currentIndex - 1)?.let { oldFrame ->
                    oldFrame.pvsTimeLine?.let { oldTimeLine ->
                        frameLists.getOrNull(currentIndex)?.let { newFrame ->
                            newFrame.pvsTimeLine?.let { newTimeLine ->
                                for (layer in oldTimeLine.layers) {
                                    val ps = layer.copy()
                                    if (ps != null) {
                                        newTimeLine.layers.add(ps)
                                    }
                                }
                                newTimeLine.backgroundLayer = oldTimeLine.backgroundLayer
                            }
                        }
                    }
                }
                TimeLineHolder.current =
                    frameLists.getOrNull(currentIndex)?.pvsTimeLine
                val oldIndex = currentIndex
                val undoStacks = OperationUtils.undoStack
                // The new frame gets a stack of its own; the stacks of the frames after it move up
                // one index with their frames.
                if (oldIndex < undoStacks.size) undoStacks.add(oldIndex, ArrayDeque())
                // An empty stack is inserted at the index only when one already exists there. For
                // example, with 5 stacks and index 2, the stacks from 2 onward move to 3 and
                // later.
                if (oldIndex < OperationUtils.redoStack.size) OperationUtils.redoStack.add(oldIndex, ArrayDeque())
                // Make sure every frame up to the new one has an operation stack
                for (i in 0..oldIndex) {
                    if (undoStacks.getOrNull(i) == null) undoStacks.add(
                        i,
                        ArrayDeque()
                    )
                }
                val ops = undoStacks.getOrNull(oldIndex - 1)
                if (ops != null) {
                    // Each entry is added to the front, so the copy holds the previous frame's
                    // operations in reverse iteration order: [a, b, c] becomes [c, b, a]. Redo
                    // stacks get no copy.
                    for (value in ops) {
                        undoStacks.getOrNull(oldIndex)
                            ?.addFirst(value)
                    }
                }
            }
            INIT_FRAME -> TimeLineHolder.current =
                frameLists.getOrNull(currentIndex)?.pvsTimeLine

        }
        frameLists.getOrNull(currentIndex)?.let { frame ->
            frame.setOnCutBmpGenerated { _, _ ->
                frameViews.getOrNull(currentIndex)?.visibility = View.VISIBLE
            }
            // The change goes into the frame's undo history before the pen is reapplied.
            frame.onLayerChanged = { oldLayer, newLayer ->
                ElsaToActionHandler(this, 2).invoke(oldLayer, newLayer)
                applyCurrentPen()
            }
            frame.setDrawTimesChanged {
                when (it) {
                    1 -> isDrawing = false
                    2 -> isDrawing = false
                    3 -> isDrawing = true
                }
            }
            // The overlay is told when the timeline's size changes.
            frameViews.getOrNull(currentIndex)?.let { frameView ->
                frame.pvsTimeLine.sizeChangeCallbacks.add(frameView)
            }
        }
        // Every new overlay starts hidden and linked to the drawing view at the same index.
        frameViews.getOrNull(currentIndex)?.let {
            it.visibility = View.GONE
            it.setPvsEditView(frameLists.getOrNull(currentIndex))
            it.setMode(7)
            it.setBolderColor(Color.parseColor("#FF0000"))
            it.setOnDragGestureListener(dragListener)
        }
        // The view model, the timeline canvas and the container all take the same frame size.
        viewModel().layerWidth = frameWidth
        viewModel().layerHeight = frameHeight

        frameLists.getOrNull(currentIndex)?.pvsTimeLine?.let { timeLine ->
            timeLine.canvasWidth = frameWidth
            timeLine.canvasHeight = frameHeight
        }
        binding!!.fmCanvas.layoutParams =
            binding!!.fmCanvas.layoutParams.apply {
                width = frameWidth
                height = frameHeight
            }

        binding?.let { currentBinding ->
            val zoomView = currentBinding.bgLayout
            // Posted, so the reset runs after the new views are laid out. It is skipped if the
            // binding is gone by then.
            zoomView.post {
                if (binding != null) {
                    resetZoom()
                }
            }
        }
        // The pen of paintBean is taken here every time. applyCurrentPen then keeps it, because its
        // id matches paintBean.
        currentPen = PenManager.getPen(paintBean)
        applyCurrentPen()
    }

    /**
     * Each collector gets its own coroutine, because collect suspends until the scope ends. All of
     * them stop with the view lifecycle.
     */
    fun observeTemplates() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel().previewList.collect {
                onTemplatesLoaded(it)
            }
        }
        // The rendered frames, the make-movie previews, the export result, the project's
        // background (a new project's first frame), the new text layer and its selection.
        viewLifecycleOwner.lifecycleScope.launch { ElsaToStateObserver(this@ElsaToFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToEventObserver(this@ElsaToFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToDataFlowCollector(this@ElsaToFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToRecentFlowCollector(this@ElsaToFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToStateCollector2(this@ElsaToFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToSecondStateCollector(this@ElsaToFragment)() }
        // The guides' and the delete confirmation's flags, the saved colours and a frame's new
        // background layer.
        viewLifecycleOwner.lifecycleScope.launch { ElsaToDetailFlowCollector(this@ElsaToFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToItemFlowCollector(this@ElsaToFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ElsaToLayoutFlowCollector(this@ElsaToFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            templateViewModel().savedColors.collect(ElsaToStateCollector(this@ElsaToFragment, 8))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel().bitmap.collect(ElsaToStateCollector(this@ElsaToFragment, 9))
        }
        // The export's result screen.
        viewLifecycleOwner.lifecycleScope.launch {
            // The event is cleared before navigating, so the same event is not acted on again by a
            // later collection.
            viewModel().navigationEvents.collect { event ->
                event?.let {
                    viewModel().clearNavigation()
                    findNavController().navigate(it.navDirections)
                }
            }
        }
    }

    /**
     * Non-empty text opens the dialog in edit mode for the selected text layer. The starting
     * colour is always defaultColor, not the current paint colour.
     */
    fun showTextDialog(text: String) {
        tintIcon(binding!!.imgText, true)
        val color = Color.parseColor(defaultColor)
        isEdit = text.isNotEmpty()
        val insertTextDialog = TextInputDialog()
        insertTextDialog.arguments = bundleOf(
            "NAME" to text, "COLOR" to color, "IS_EDIT" to isEdit
        )
        if (!insertTextDialog.isShowing) {
            insertTextDialog.show(childFragmentManager, "InsertTextDialog")
        }
        // The entered text becomes a text layer, or edits the selected one.
        insertTextDialog.onInsert = ElsaToClickListener(this, 10)
        // The text icon stays tinted from the moment the dialog opens until it is dismissed.
        insertTextDialog.onDismissed = {
            tintIcon(binding!!.imgText, false)
        }
        analytics.logEvent("art_text_use", null)
    }

    /**
     * The size is stored for the next popup, logged under the active tool, and applied rounded.
     * For example, 25.6 becomes 26. An IndexOutOfBoundsException from applying it is printed and
     * ignored.
     */
    override fun onBrushSizeChanged(size: Float) {
        try {
            brushSize = size
            if (isBrush) {
                analytics.logEvent("art_brush_change_size", null)
            } else if (isEraser) {
                analytics.logEvent("art_eraser_change_size", null)
            }
            currentPen?.setSize(size.roundToInt())
            applyCurrentPen()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * The dialog goes to the activity's fragment manager, and only while that manager is neither
     * destroyed nor past saving state, because showing a dialog after state is saved throws.
     * Confirming pops this screen off the navigation back stack.
     */
    fun showExitDialog() {
        val hostActivity = activity
        val onConfirm: () -> Unit = {
            findNavController().popBackStack()
        }
        if (hostActivity != null &&
            !hostActivity.supportFragmentManager.isDestroyed &&
            !hostActivity.supportFragmentManager.isStateSaved
        ) {
            val dialog = ExitConfirmDialog()
            dialog.onConfirmAction = onConfirm
            dialog.arguments = bundleOf("TYPE" to "DIALOG_EXIT_DRAW")
            dialog.show(hostActivity.supportFragmentManager, null)
        }
    }

    fun collectLayers() {
        val list = ArrayList<Any>()
        frameLists.getOrNull(currentIndex)?.pvsTimeLine?.backgroundLayer?.let { list.add(it) }
        frameLists.getOrNull(currentIndex)?.pvsTimeLine?.layers?.let { list.addAll(it) }
    }

    companion object {

        /**
         * Modes for addFrameView's callFrom, compared by string equality.
         */
        private const val INIT_FRAME = "INIT_FRAME"
        private const val INIT_TEMPLATE = "INIT_TEMPLATE"
        private const val INSERT_TEMPLATE = "INSERT_TEMPLATE"
        private const val DUPLICATE_FRAME = "DUPLICATE_FRAME"

        /**
         * A selected icon gets one colour resource, and an unselected icon gets the other.
         */
        fun tintIcon(
            ic: AppCompatImageView, isChecked: Boolean
        ) {
            val colorResId = if (isChecked) 2131100626 else 2131100618
            ic.setColorFilter(ContextCompat.getColor(ic.context, colorResId))
        }
    }
}
