/*
 * Routes editor UI events for the fragment by an integer action code fixed at construction, so
 * each instance always runs the same branch of invoke. The argument is cast to what that branch
 * needs (a ColorPicker, a String or a View), and a wrong type fails with a ClassCastException.
 * Branches read and write shared fragment state such as defaultColor, paintBean, currentIndex,
 * isPreview and the eraser, brush and colour flags, so they affect one another. Database saves and
 * layer building are launched on the IO dispatcher in a view-model scope, while view changes run
 * on the calling thread. Action 2 creates instances with codes 7 and 8 as the colour dialog's
 * callbacks.
 */
package app.elsato

import android.content.ActivityNotFoundException
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import canvas.FrameViewBase
import com.airbnb.lottie.LottieDrawable
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.reponse.FrameInsertAction
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.bean.PenType
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import app.database.ActionHandler as PopupAction
import com.norribex.flipartify.databinding.ElsaToBinding
import app.dialog.ColorPickerDialog
import app.ui.Dimensions
import app.dialog.DialogHelper
import app.editor.BackgroundLayerBuilder
import app.editor.EditorInitTask
import app.editor.EditorRefreshTask
import app.editor.TextLayerBuilder
import app.operation.OperationUtils
import app.particles.RectUtils
import decoration.addItemSpacing
import app.ui.adapter.ActionHandler
import app.ui.adapter.ToolPickerAdapter
import app.popup.FrameItemBinding
import app.ui.popup.EraserPopup
import extension.setOnSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Click and callback handlers for [ElsaToFragment], selected by [action]:
 *   0 — exit confirmation
 *   1 — imgShape (shape picker popup)
 *   2 — open the color picker dialog
 *   3 — showTextDialog("")
 *   4 — undo on the selected frame
 *   5 — start the preview
 *   6 — stop the preview
 *   7 — color picker: color chosen
 *   8 — color picker: color added (saved)
 *   9 — frame views and backgrounds task
 *   10 — text entry done (add/update text)
 *   11 — action on the selected frame
 *   12 — delete frame
 *   13 — pick an image
 *   other — imgEraser (eraser popup)
 */
class ElsaToClickListener(private val fragment: ElsaToFragment, private val action: Int) : (Any?) -> Unit {

    /**
     * Only branches 4, 7, 8, 10, 11 and 12 read p1, and each casts it directly, so the caller must
     * pass the matching type for the code.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            7 -> {
                // Color.parseColor throws IllegalArgumentException for an unparseable string, so
                // the stored colour text must be a valid colour such as "#FF0000", which gives
                // opaque red.
                val colorPicker = p1 as ColorPicker
                val binding = fragment.binding as ElsaToBinding
                binding.imgColor.setColorFilter(Color.parseColor(colorPicker.color))
                // defaultColor keeps the string form, which actions 1, 2 and 10 parse again later,
                // while paintBean gets the parsed int.
                fragment.defaultColor = colorPicker.color
                fragment.paintBean.color = Color.parseColor(colorPicker.color)
                // Runs after paintBean.color is updated, so the reapplied pen uses the new colour.
                fragment.applyCurrentPen()
            }
            8 -> {
                val colorPicker = p1 as ColorPicker
                val canvasViewModel = fragment.canvasViewModel
                // The added colour is saved on the background dispatcher inside the view-model
                // scope, so it is not tied to the view's lifecycle.
                canvasViewModel.viewModelScope.launch(Dispatchers.IO) {
                    canvasViewModel.repository.database.colorPickerDao().insert(colorPicker)
                }
            }
            9 -> {
                // The onboarding progress event is posted before the background job is queued.
                fragment.templateViewModel().updateProgress(OnboardingEvent)
                val editorViewModel = fragment.viewModel()
                val frameEditViews = fragment.frameLists
                // The bitmap list is copied into a new ArrayList, so later changes to
                // fragment.frameBitmaps do not alter the list the IO job walks. The frame view
                // list is passed as the same reference.
                val backgrounds = ArrayList<Bitmap?>(fragment.frameBitmaps)
                editorViewModel.viewModelScope.launch(Dispatchers.IO) { BackgroundLayerBuilder(editorViewModel, frameEditViews, backgrounds)() }
            }
            5 -> {
                // Preview only starts when stepCount is non-zero. Otherwise this action does
                // nothing.
                if (fragment.stepCount != 0) {
                    val binding = fragment.binding as ElsaToBinding
                    run {
                        val lp = binding.layoutCanvas.layoutParams
                        // The canvas is re-anchored only when it uses CoordinatorLayout's layout
                        // params. Other layout params are left alone.
                        if (lp is CoordinatorLayout.LayoutParams) lp.anchorId = binding.drawArea.id
                    }
                    val layerViews = fragment.frameViews
                    // getOrNull returns null when currentIndex is out of range, and in that case
                    // the dismiss/reset step is skipped.
                    val logEditTimelineView = layerViews.getOrNull(fragment.currentIndex)
                    // An active layer view is dismissed and reset, so an unfinished gesture does
                    // not carry into the preview.
                    if (logEditTimelineView != null && logEditTimelineView.visibility == View.VISIBLE) {
                        layerViews.getOrNull(fragment.currentIndex)?.let { currentLayerView ->
                            currentLayerView.dismiss()
                            currentLayerView.reset()
                        }
                    }
                    // isPreview is set before the slideshow starts.
                    fragment.isPreview = true
                    // Null entries in frameLists are skipped by the safe call.
                    fragment.frameLists.forEach { frameEditView ->
                        frameEditView?.visibility = View.GONE
                    }
                    binding.groupDraw.visibility = View.GONE
                    binding.groupPreview.visibility = View.VISIBLE
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // The slideshow runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { fragment.ElsaToSlideshow() }
                    fragment.analytics.logEvent("art_play_demo_use", null)
                }
            }
            10 -> {
                // p1 is the entered text. It is used both when editing an existing layer and when
                // building a new one.
                var text = p1 as String
                val binding = fragment.binding as ElsaToBinding
                // The text tool icon is untinted on both paths.
                ElsaToFragment.tintIcon(binding.imgText, false)
                val layerViews = fragment.frameViews
                // In edit mode the selected text layer on the current frame is edited in place.
                // If that frame has no text layer selected, nothing changes.
                if (fragment.isEdit) {
                    val frames = fragment.frameLists
                    // A selected layer that is not a PvsTextLayer is treated as no selection by
                    // the check below.
                    val pvsTextLayer = frames.getOrNull(fragment.currentIndex)?.pvsTimeLine?.selectedLayer
                    val pvsTextLayer2 = if (pvsTextLayer is PvsTextLayer) pvsTextLayer else null
                    if (pvsTextLayer2 != null) {
                        pvsTextLayer2.text = text
                        // Editing also recolours the text to the current defaultColor.
                        pvsTextLayer2.color = Color.parseColor(fragment.defaultColor)
                        val pageWidth = fragment.frameWidth
                        // Flag value 1 is Paint.ANTI_ALIAS_FLAG. The paint held in
                        // lineSpacingExtra copies the layer's size, alignment, typeface and letter
                        // spacing, so the measured layout matches how the layer draws.
                        val lineSpacingExtra = TextPaint(1).apply {
                            color = pvsTextLayer2.color
                            textSize = pvsTextLayer2.textSize
                            textAlign = pvsTextLayer2.align
                            typeface = pvsTextLayer2.typeFace
                            letterSpacing = pvsTextLayer2.horizontalExtra
                        }
                        // The wrap width is the frame width minus textPadding on both sides,
                        // truncated to Int. For example, frameWidth 1080 and padding 40 give 1000.
                        // verticalExtra is passed as the added line spacing.
                        val staticLayout = StaticLayout.Builder.obtain(pvsTextLayer2.text, 0, pvsTextLayer2.text.length, lineSpacingExtra, (pageWidth - Dimensions.textPadding * 2).toInt()).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(pvsTextLayer2.verticalExtra, 0.0f).setIncludePad(false).build()
                        // The widest line sets the box width. For example, line widths 310.6 and
                        // 420.2 truncate to 310 and 420, giving 420.
                        var maxLineWidth = 0
                        val lineCount = staticLayout.lineCount
                        for (i in 0 until lineCount) {
                            maxLineWidth = Math.max(maxLineWidth, staticLayout.getLineMax(i).toInt())
                        }
                        val centerX = pvsTextLayer2.pos.centerX()
                        val centerY = pvsTextLayer2.pos.centerY()
                        val left = pvsTextLayer2.pos.left
                        val top = pvsTextLayer2.pos.top
                        val layoutHeight = staticLayout.height
                        // The new box is centred on the old pos centre. For example, with centre
                        // (500, 300), width 420 and height 120, natural becomes left 290, top 240,
                        // right 710, bottom 360. The halving is integer division.
                        val textLeft = centerX - maxLineWidth / 2
                        val textTop = centerY - layoutHeight / 2
                        val natural = RectF()
                        natural.left = textLeft
                        natural.right = textLeft + maxLineWidth
                        natural.top = textTop
                        natural.bottom = textTop + layoutHeight
                        // Only an unrotated layer is moved back so its top-left corner matches the
                        // old pos, which keeps the new size but grows from that corner. A rotated
                        // layer stays centred on its old centre.
                        if (pvsTextLayer2.rotation == 0.0f) {
                            natural.offsetTo(left, top)
                        }
                        // The matrix is rebuilt from scratch. Rotation and scale are both about
                        // natural's centre, and preTranslate runs first on points, so layout
                        // coordinates starting at (0, 0) land at natural's top-left before being
                        // rotated and scaled.
                        pvsTextLayer2.matrix.reset()
                        pvsTextLayer2.matrix.postRotate(pvsTextLayer2.rotation, natural.centerX(), natural.centerY())
                        pvsTextLayer2.matrix.postScale(pvsTextLayer2.scaleX, pvsTextLayer2.scaleY, natural.centerX(), natural.centerY())
                        pvsTextLayer2.matrix.preTranslate(natural.left, natural.top)
                        // A copy of natural is passed to RectUtils.scaleRect with scaleX and then
                        // becomes the new pos. natural itself is only used for the matrix.
                        val oscillatingBounds = RectF(natural)
                        RectUtils.scaleRect(oscillatingBounds, pvsTextLayer2.scaleX)
                        Log.e("ElsaToClickListener", "The rotation angle of the current layer\uff1a" + pvsTextLayer2.rotation)
                        pvsTextLayer2.pos = oscillatingBounds
                        // The measured width, height and built layout are stored on the layer with
                        // the new pos.
                        pvsTextLayer2.lineMaxWidth = maxLineWidth
                        pvsTextLayer2.maxHeight = staticLayout.height
                        pvsTextLayer2.staticLayout = staticLayout
                        // The current frame view is invalidated to redraw. The visible layer
                        // container, if any, is told about the changed layer through notifyLayer.
                        frames.getOrNull(fragment.currentIndex)?.invalidate()
                        val containerView = layerViews.getOrNull(fragment.currentIndex)
                        if (containerView != null) {
                            containerView.notifyLayer(2, pvsTextLayer2)
                        }
                    }
                } else {
                    // When adding new text, a visible layer view for the current frame is
                    // dismissed first.
                    layerViews.getOrNull(fragment.currentIndex)?.let { view ->
                        if (view.visibility == View.VISIBLE) {
                            layerViews.getOrNull(fragment.currentIndex)?.dismiss()
                        }
                    }
                    val editorViewModel = fragment.viewModel()
                    // Colour and frame size are read on the calling thread before the launch, so
                    // the IO job gets fixed values instead of fragment fields.
                    val color = Color.parseColor(fragment.defaultColor)
                    val width = fragment.frameWidth
                    val height = fragment.frameHeight
                    editorViewModel.viewModelScope.launch(Dispatchers.IO) { TextLayerBuilder(text, width, height, editorViewModel, color)() }
                }
                // Logged on both paths, including an edit that found no selected text layer.
                fragment.analytics.logEvent("art_text_use_done", null)
            }
            13 -> {
                try {
                    fragment.activityResultLauncher.launch("image/*")
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // While guideTwoVisible is set, an EditorRefreshTask runs on IO and a looping
                // guide animation is shown, with btnOk given a GuideDismissListener using code 1.
                // The shape popup below opens either way.
                if (fragment.guideTwoVisible) {
                    val editorViewModel = fragment.viewModel()
                    editorViewModel.viewModelScope.launch(Dispatchers.IO) { EditorRefreshTask(editorViewModel).run() }
                    val binding = fragment.binding as ElsaToBinding
                    binding.groupGuide.visibility = View.VISIBLE
                    val guide2 = binding.guideAnimation
                    guide2.setAnimation("animation_guide_shape.json")
                    guide2.setRepeatCount(LottieDrawable.INFINITE)
                    guide2.playAnimation()
                    binding.btnOk.setOnSingleClickListener(GuideDismissListener(binding, fragment, 1))
                }
                val binding = fragment.binding as ElsaToBinding
                val context = binding.imgShape.context
                val paintBean = fragment.paintBean
                val colorLong = Color.parseColor(fragment.defaultColor)
                val value = FrameItemBinding()
                value.context = context
                val value3 = ToolPickerAdapter(2)
                // The popup layout is inflated without a parent. id always holds the last child
                // looked up, so if imgArrow, imgPop or rvPanel is missing, the error below names
                // that view.
                val p0 = LayoutInflater.from(context).inflate(R.layout.view_popup_shape_layout, null, false)
                var id = R.id.imgArrow
                if (ViewBindings.findChildViewById<AppCompatImageView>(p0, id) != null) {
                    id = R.id.imgPop
                    if (ViewBindings.findChildViewById<AppCompatImageView>(p0, id) != null) {
                        id = R.id.rvPanel
                        val value2 = ViewBindings.findChildViewById<RecyclerView>(p0, id)
                        if (value2 != null) {
                            // The root is cast to LinearLayoutCompat and stored both as the
                            // popup's content and as the binding's panel.
                            val compat = p0 as LinearLayoutCompat
                            value.popupWindow = PopupWindow(compat)
                            value.panel = compat
                            // Five shape pens are built, with ids 205, 202, 203, 201 and 199, all
                            // in the current defaultColor.
                            val v2 = arrayOf(PaintBean(205, PenType.SHAPE, context.getString(R.string.oval), "", 2131755089, colorLong), PaintBean(202, PenType.SHAPE, context.getString(R.string.line), "", R.drawable.line_tool, colorLong), PaintBean(203, PenType.SHAPE, context.getString(R.string.square), "", R.drawable.shape_tool, colorLong), PaintBean(201, PenType.SHAPE, context.getString(R.string.triangle), "", R.drawable.triangle_tool, colorLong), PaintBean(199, PenType.SHAPE, context.getString(R.string.custom), "", R.drawable.star_tool, colorLong))
                            val shapes = arrayListOf(*v2)
                            // The current pen is found by its id; -1 when it is not one of these
                            // shapes.
                            val index = shapes.indexOfFirst { it.id == paintBean.id }
                            val items = value3.items
                            // The items are replaced and the whole list is refreshed. The old
                            // selected row is refreshed before selectedIndex changes and the new
                            // one after, so both rows redraw their selection state.
                            items.clear()
                            items.addAll(shapes)
                            value3.notifyDataSetChanged()
                            value3.notifyItemChanged(value3.selectedIndex)
                            value3.selectedIndex = index
                            value3.notifyItemChanged(index)
                            value2.setAdapter(value3)
                            // The same dimension is used for both spacing arguments.
                            value2.addItemSpacing(value2.resources.getDimensionPixelOffset(R.dimen.chat_pair_width), value2.resources.getDimensionPixelOffset(R.dimen.chat_pair_width))
                            value2.scrollToPosition(index)
                            // Row selection is passed to PopupAction with code 14, wrapped around
                            // the popup binding.
                            value3.onSelect = PopupAction(value, 14)
                            val anchor = (fragment.binding as ElsaToBinding).imgShape
                            val popup = value.popupWindow as PopupWindow
                            popup.setHeight(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_height))
                            popup.setWidth(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_width))
                            popup.setOutsideTouchable(true)
                            popup.isTouchable = true
                            popup.isFocusable = true
                            popup.setBackgroundDrawable(BitmapDrawable())
                            val contentView = value.panel as LinearLayoutCompat
                            popup.setContentView(contentView)
                            val it0 = IntArray(2)
                            anchor.getLocationOnScreen(it0)
                            val x = it0[0]
                            val y = it0[1]
                            // rect holds the anchor's bounds in screen coordinates.
                            val rect = Rect(x, y, x + anchor.width, it0[1] + anchor.height)
                            contentView.measure(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_width), context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_height))
                            contentView.measuredHeight
                            contentView.measuredWidth
                            rect.centerX()
                            rect.height()
                            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                            // Gravity 0 places the popup by absolute x and y. x is the anchor's
                            // right edge minus 1.5 anchor widths, rounded. For example, an anchor
                            // at x 600, width 100, y 1800 and height 100 gives right 700, x 550
                            // and y 1900.
                            popup.showAtLocation(anchor, 0, rect.right - (rect.width() * 1.5f).roundToInt(), rect.bottom)
                            // The fragment is set as host after the popup is already showing.
                            value.host = fragment
                            // The return skips the missing-view error below, which is reached only
                            // when one of the three lookups returned null.
                            return
                        }
                    }
                }
                // The message carries the resource name of the id whose lookup failed.
                val stringResId = p0.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + stringResId)
            }
            0 -> {
                fragment.showExitDialog()
            }
            11 -> {
                val view = p1 as View
                // The cannot-delete message shows only when the adapter's selected position holds
                // no frame and exactly one frame exists. The toast is posted on the main looper
                // 200 ms later, using the clicked view's context.
                if (fragment.frameAdapter.frames.getOrNull(fragment.frameAdapter.selectedPosition) == null && fragment.frameAdapter.frames.size == 1) {
                    val activity = fragment.activity
                    val string = fragment.getString(R.string.cannot_delete_last_frame)
                    Handler(Looper.getMainLooper()).postDelayed({ Toast.makeText(view.context, string, Toast.LENGTH_SHORT).show() }, 200L)
                } else {
                    val layerView = fragment.frameViews.getOrNull(fragment.currentIndex)
                    // A visible layer view blocks the insert. The blocking message is posted only
                    // while the fragment is attached to an activity.
                    if (layerView != null && layerView.visibility == View.VISIBLE) {
                        val activity = fragment.activity
                        if (activity != null) {
                            val string = fragment.getString(R.string.insert_action_block)
                            Handler(Looper.getMainLooper()).postDelayed({ Toast.makeText(view.context, string, Toast.LENGTH_SHORT).show() }, 200L)
                        }
                    } else {
                        // Either argument may be null when currentIndex is out of range.
                        fragment.viewModel().applyCanvasState(fragment.frameLists.getOrNull(fragment.currentIndex), fragment.frameBitmaps.getOrNull(fragment.currentIndex), FrameInsertAction)
                    }
                }
            }
            6 -> {
                // This mirrors action 5: preview is cleared, the canvas is anchored to previewArea
                // instead of drawArea, and the draw and preview groups swap visibility.
                fragment.isPreview = false
                val binding = fragment.binding as ElsaToBinding
                run {
                    val lp = binding.layoutCanvas.layoutParams
                    if (lp is CoordinatorLayout.LayoutParams) lp.anchorId = binding.previewArea.id
                }
                binding.groupDraw.visibility = View.VISIBLE
                binding.groupPreview.visibility = View.GONE
                // The canvas background is restored only when the adapter's selected position
                // holds a frame. A missing bitmap for currentIndex leaves bg null, which clears
                // the background.
                if (fragment.frameAdapter.frames.getOrNull(fragment.frameAdapter.selectedPosition) != null) {
                    val canvasBg = binding.fmCanvas
                    val bitmap = fragment.frameBitmaps.getOrNull(fragment.currentIndex)
                    var bg: BitmapDrawable? = null
                    if (bitmap != null) {
                        bg = BitmapDrawable(fragment.resources, bitmap)
                    }
                    canvasBg.background = bg
                }
            }
            3 -> {
                // An empty string opens the text dialog for new text instead of an edit.
                fragment.showTextDialog("")
            }
            12 -> {
                var p1 = p1 as View
                // With confirmDelete set, deletion waits on a confirmation dialog whose
                // ActionHandler (code 6) carries the clicked view. Otherwise the frame is deleted
                // at once.
                if (fragment.confirmDelete) {
                    val activity = fragment.activity
                    DialogHelper.showConfirmDialog(activity, "DELETE_FRAME", true, ActionHandler(6, fragment, p1))
                } else {
                    fragment.deleteFrame(p1)
                }
            }
            2 -> {
                val color = fragment.defaultColor
                // The saved colours are copied to an array for the bundle. The current colour, the
                // list and the init flag are passed under three keys.
                val colorPickers = fragment.colorPickers.toTypedArray()
                val initColor = fragment.initColorPicker
                val bVar = ColorPickerDialog()
                val value4 = arrayOf("COLOR_PICKER" to color, "COLOR_LIST" to colorPickers, "IS_INIT" to initColor)
                bVar.setArguments(bundleOf(*value4))
                // initColorPicker is cleared only when the dialog is actually shown, so IS_INIT
                // stays true until the first show.
                if (!bVar.shown) {
                    bVar.show(fragment.childFragmentManager, "ColorPickerDialog")
                    fragment.initColorPicker = false
                }
                // Dismissing maps to action 7 (colour chosen) and selecting maps to action 8
                // (colour added to the saved ones).
                bVar.dismissCallback = ElsaToClickListener(fragment, 7)
                bVar.selectCallback = ElsaToClickListener(fragment, 8)
                fragment.analytics.logEvent("art_paint_use", null)
            }
            4 -> {
                var p1 = p1 as View
                // Undo stacks are kept per frame index. getOrNull gives null when the current
                // frame has no stack.
                val recordStack = OperationUtils.undoStack.getOrNull(fragment.currentIndex)
                // Undo runs only when the current frame has a non-empty stack. The pen is
                // reapplied in both cases.
                if (recordStack == null || recordStack.isEmpty()) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val string = fragment.getString(R.string.nothing_to_undo)
                        // The toast uses the clicked view's context and is posted 200 ms later on
                        // the main looper.
                        Handler(Looper.getMainLooper()).postDelayed({ Toast.makeText(p1.context, string, Toast.LENGTH_SHORT).show() }, 200L)
                    }
                } else {
                    OperationUtils.undoOrRedo(fragment.currentIndex, true)
                }
                fragment.applyCurrentPen()
            }
            else -> {
                // This mirrors the shape guide: while guideOneVisible is set, an EditorInitTask
                // runs on IO and the eraser guide loops, with btnOk given a GuideDismissListener
                // using code 0.
                if (fragment.guideOneVisible) {
                    val editorViewModel = fragment.viewModel()
                    editorViewModel.viewModelScope.launch(Dispatchers.IO) { EditorInitTask(editorViewModel).run() }
                    val binding = fragment.binding as ElsaToBinding
                    binding.groupGuide.visibility = View.VISIBLE
                    val guide3 = binding.guideAnimation
                    guide3.setRepeatCount(LottieDrawable.INFINITE)
                    guide3.setAnimation("animation_guide_eraser.json")
                    guide3.playAnimation()
                    binding.btnOk.setOnSingleClickListener(GuideDismissListener(binding, fragment, 0))
                }
                // Eraser mode is set exclusively: brush and colour modes are turned off, and only
                // the eraser icon stays tinted.
                fragment.isEraser = true
                fragment.isBrush = false
                fragment.isColor = false
                val binding = fragment.binding as ElsaToBinding
                ElsaToFragment.tintIcon(binding.imgEraser, true)
                ElsaToFragment.tintIcon(binding.imgPencil, false)
                ElsaToFragment.tintIcon(binding.imgShape, false)
                // The popup is only shown while a context exists.
                fragment.context?.let {
                    fragment.analytics.logEvent("art_eraser_use", null)
                    // The popup starts from the fragment's current brushSize. Its PopupWindow must
                    // be non-null here, or the !! throws.
                    val value5 = EraserPopup(it, fragment.brushSize)
                    val anchor = binding.imgEraser
                    val popup = value5.popup!!
                    popup.setHeight(it.getResources().getDimensionPixelOffset(R.dimen.d_size_pop_stroke_height))
                    popup.setWidth(it.getResources().getDimensionPixelOffset(R.dimen.d_size_pop_square_width))
                    popup.setOutsideTouchable(true)
                    popup.isTouchable = true
                    popup.isFocusable = true
                    popup.setBackgroundDrawable(BitmapDrawable())
                    val contentView = value5.contentView
                    popup.setContentView(contentView)
                    val it0 = IntArray(2)
                    anchor.getLocationOnScreen(it0)
                    val x = it0[0]
                    val y = it0[1]
                    val rect = Rect(x, y, x + anchor.width, it0[1] + anchor.height)
                    contentView.measure(it.getResources().getDimensionPixelOffset(R.dimen.d_size_pop_square_width), it.getResources().getDimensionPixelOffset(R.dimen.d_size_pop_stroke_height))
                    contentView.measuredHeight
                    contentView.measuredWidth
                    rect.centerX()
                    rect.height()
                    val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                    // This is placed like the shape popup, but from the anchor's left edge. For
                    // example, left 400 and width 100 give x 250, and y is the anchor's bottom.
                    popup.showAtLocation(anchor, 0, rect.left - (rect.width() * 1.5f).roundToInt(), rect.bottom)
                    // The fragment receives the eraser popup's events.
                    value5.listener = fragment
                }
                // The pen id is set to 208 and applied even when no context was available and no
                // popup was shown.
                fragment.paintBean.id = 208
                fragment.applyCurrentPen()
            }
        }
    }
}
