package app.elsato

import android.content.ActivityNotFoundException
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.bean.PenType
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import app.base.BaseActivity
import app.binding.ElsaToBinding
import app.bundle.BundleUtils
import app.callback.PopupAction
import app.dialog.ColorPickerDialog
import app.config.TextDefaults
import app.coroutine.CoroutineBuilders
import app.coroutine.CoroutineDispatchers
import app.dialog.DialogHelper
import app.editor.BackgroundLayerBuilder
import app.editor.DeleteColorPickerCoroutine
import app.editor.EditorInitTask
import app.editor.EditorRefreshTask
import app.editor.TextLayerBuilder
import app.event.FrameInsertAction
import app.event.OnboardingEvent
import app.gesture.DragGestureHandler
import app.layout.AnchorLayoutParams
import app.math.MathUtils
import app.operation.OperationUtils
import app.particles.RectUtils
import app.recycler.RecyclerViewUtils
import app.session.Logger
import app.ui.adapter.ActionHandler
import app.ui.adapter.ToolPickerAdapter
import app.ui.item.FrameItemBinding
import app.ui.popup.EraserPopup
import app.util.BitmapUtils

/**
 * Click and callback handlers for [ElsaToFragment], selected by [action]:
 *   0 — exit confirmation
 *   1 — imgShape (shape picker popup)
 *   2 — open the color picker dialog
 *   3 — resetText("")
 *   4 — undo on the selected frame
 *   5 — start the preview
 *   6 — stop the preview
 *   7 — color picker: color chosen
 *   8 — color picker: color removed
 *   9 — frame views and backgrounds task
 *   10 — text entry done (add/update text)
 *   11 — action on the selected frame
 *   12 — delete frame
 *   13 — pick an image
 *   14 — hide tools
 *   15 — setEraserEnabled(true)
 *   other — imgEraser (eraser popup)
 */
class ElsaToClickListener(private val fragment: ElsaToFragment, private val action: Int) : kotlin.jvm.functions.Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            14 -> {
                fragment.hideTools()
            }
            7 -> {
                val colorPicker = p1 as ColorPicker
                val binding = fragment.binding as ElsaToBinding
                // Color.parseColor throws IllegalArgumentException for an unparsable string. The
                // colour is kept both as a string on the fragment and as an int on the paint.
                binding.imgColor.setColorFilter(Color.parseColor(colorPicker.color))
                fragment.color = colorPicker.color
                fragment.paintBean.color = Color.parseColor(colorPicker.color)
                fragment.refreshUi()
            }
            8 -> {
                val colorPicker = p1 as ColorPicker
                val canvasViewModel = fragment.canvasViewModel.value
                // Removal runs on the background dispatcher inside the view-model scope, so it is
                // not tied to the view's lifecycle.
                CoroutineBuilders.launch(canvasViewModel.viewModelScope, CoroutineDispatchers.background, DeleteColorPickerCoroutine(canvasViewModel, colorPicker, null), 2)
            }
            9 -> {
                // The onboarding state is set before the background task is launched.
                fragment.events().setState(OnboardingEvent)
                val editorViewModel = fragment.editorViewModel
                val frameEditViews = fragment.frameEditViews
                val backgrounds = fragment.backgrounds
                CoroutineBuilders.launch(editorViewModel.viewModelScope, CoroutineDispatchers.background, BackgroundLayerBuilder(editorViewModel, frameEditViews, backgrounds, null), 2)
            }
            5 -> {
                // Preview only starts when drawMode is non-zero. Otherwise this action does
                // nothing.
                if (fragment.drawMode != 0) {
                    val binding = fragment.binding as ElsaToBinding
                    run {
                        val lp = binding.layoutCanvas.layoutParams
                        // The canvas is re-anchored only when it uses AnchorLayoutParams. Other
                        // layout params are left alone.
                        if (lp is AnchorLayoutParams) lp.anchorId = binding.drawArea.id
                    }
                    val pvsWriteTransform = fragment.layerViews
                    val logEditTimelineView = pvsWriteTransform.getOrNull(fragment.selectedFrame)
                    // An active layer view is dismissed, its drag is cancelled and it is reset, so
                    // an unfinished gesture does not carry into the preview.
                    if (logEditTimelineView != null && logEditTimelineView.visibility == View.VISIBLE) {
                        pvsWriteTransform.getOrNull(fragment.selectedFrame)?.let { currentLayerView ->
                            currentLayerView.dismiss()
                            val onDragGestureListener = currentLayerView.onDragGestureListener
                            if (onDragGestureListener != null) {
                                (onDragGestureListener as DragGestureHandler).cancel()
                            }
                            currentLayerView.reset()
                        }
                    }
                    fragment.hideTools()
                    // previewing is set before the slideshow starts.
                    fragment.previewing = true
                    fragment.frameEditViews.forEach { frameEditView ->
                        frameEditView?.visibility = View.GONE
                    }
                    binding.groupDraw.visibility = View.GONE
                    binding.groupPreview.visibility = View.VISIBLE
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // lifecycleScope of the view owner cancels the slideshow when the fragment's
                    // view is destroyed.
                    CoroutineBuilders.launch(viewLifecycleOwner.lifecycleScope, null, ElsaToSlideshow(fragment, null), 3)
                    fragment.analytics.logEvent("art_play_demo_use", null)
                }
            }
            10 -> {
                var text = p1 as String
                val binding = fragment.binding as ElsaToBinding
                ElsaToFragment.setActive(binding.imgText, false)
                val layerViews = fragment.layerViews
                // In text mode the existing text layer on the selected frame is edited in place.
                // If that frame has no text layer, nothing changes.
                if (fragment.textMode) {
                    val pvsWriteTransform = fragment.frameEditViews
                    val pvsTextLayer = pvsWriteTransform.getOrNull(fragment.selectedFrame)?.pvsTimeLine?.layer
                    val pvsTextLayer2 = if (pvsTextLayer is PvsTextLayer) pvsTextLayer else null
                    if (pvsTextLayer2 != null) {
                        pvsTextLayer2.text = text
                        pvsTextLayer2.color = Color.parseColor(fragment.color)
                        val canvasView = fragment.editorViewModel
                        val pageWidth = fragment.textWidth
                        val lineSpacingExtra = TextPaint(1).apply {
                            color = pvsTextLayer2.color
                            textSize = pvsTextLayer2.textSize
                            textAlign = pvsTextLayer2.align
                            typeface = pvsTextLayer2.typeFace
                            letterSpacing = pvsTextLayer2.horizontalExtra
                        }
                        // The wrap width is the text width minus padding on both sides. For
                        // example, a width of 600 with padding 20 wraps at 560 px.
                        val staticLayout = StaticLayout.Builder.obtain(pvsTextLayer2.text, 0, pvsTextLayer2.text.length, lineSpacingExtra, (pageWidth - TextDefaults.padding * 2).toInt()).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(pvsTextLayer2.verticalExtra, 0.0f).setIncludePad(false).build()
                        // The layout is always as wide as the wrap width, so the real text width
                        // is taken from the widest line.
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
                        // The new box stays centred on the old box's centre. Integer division
                        // drops the half pixel. For example, a centre of (300, 400), a widest line
                        // of 201 and a height of 100 give a left of 200 and a top of 350.
                        val textLeft = centerX - maxLineWidth / 2
                        val textTop = centerY - layoutHeight / 2
                        val natural = RectF()
                        natural.left = textLeft
                        natural.right = textLeft + maxLineWidth
                        natural.top = textTop
                        natural.bottom = textTop + layoutHeight
                        // Unrotated text keeps its previous top-left corner, so edits grow right
                        // and down. Rotated text stays centred so the rotation pivot does not
                        // move.
                        if (pvsTextLayer2.rotation == 0.0f) {
                            natural.offsetTo(left, top)
                        }
                        // preTranslate is applied before the posted rotate and scale, so
                        // layout-local points are placed at the box first. Rotation and scale then
                        // both pivot on the box centre.
                        pvsTextLayer2.matrix.reset()
                        pvsTextLayer2.matrix.postRotate(pvsTextLayer2.rotation, natural.centerX(), natural.centerY())
                        pvsTextLayer2.matrix.postScale(pvsTextLayer2.scaleX, pvsTextLayer2.scaleY, natural.centerX(), natural.centerY())
                        pvsTextLayer2.matrix.preTranslate(natural.left, natural.top)
                        // natural is copied so it stays unscaled. Only scaleX is passed when
                        // scaling the stored bounds.
                        val oscillatingBounds = RectF(natural)
                        RectUtils.scale(oscillatingBounds, pvsTextLayer2.scaleX)
                        val logArgs = arrayOf<Any?>("The rotation angle of the current layer\uff1a" + pvsTextLayer2.rotation)
                        Logger.instance.prepare()
                        Logger.log("", 6, logArgs)
                        // pos, the widest line, the height and the layout are stored together so
                        // later drawing uses the same measurements.
                        pvsTextLayer2.pos = oscillatingBounds
                        pvsTextLayer2.lineMaxWidth = maxLineWidth
                        pvsTextLayer2.maxHeight = staticLayout.height
                        pvsTextLayer2.staticLayout = staticLayout
                        pvsWriteTransform.getOrNull(fragment.selectedFrame)?.invalidate()
                        val containerView = layerViews.getOrNull(fragment.selectedFrame)
                        if (containerView != null) {
                            containerView.notifyLayer(2, pvsTextLayer2)
                        }
                    }
                } else {
                    // A visible layer view is dismissed before a new text layer is built.
                    layerViews.getOrNull(fragment.selectedFrame)?.let { view ->
                        if (view.visibility == View.VISIBLE) {
                            layerViews.getOrNull(fragment.selectedFrame)?.dismiss()
                        }
                    }
                    val v1 = fragment.editorViewModel
                    val width = Color.parseColor(fragment.color)
                    val pageHeight = fragment.textWidth
                    val stagingLayer = fragment.textHeight
                    // The new text layer is built on the background dispatcher inside the
                    // view-model scope.
                    CoroutineBuilders.launch(v1.viewModelScope, CoroutineDispatchers.background, TextLayerBuilder(text, pageHeight, stagingLayer, v1, width, null), 2)
                }
                fragment.analytics.logEvent("art_text_use_done", null)
            }
            13 -> {
                // Launching throws ActivityNotFoundException when no app handles image content. It
                // is only logged here.
                try {
                    fragment.imagePicker.launch("image/*")
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // The shape guide starts an infinitely repeating animation, which btnOk dismisses.
                if (fragment.guideEnabled) {
                    val editorViewModel = fragment.editorViewModel
                    CoroutineBuilders.launch(editorViewModel.viewModelScope, CoroutineDispatchers.background, EditorRefreshTask(editorViewModel, null), 2)
                    val binding = fragment.binding as ElsaToBinding
                    binding.groupGuide.visibility = View.VISIBLE
                    val guide2 = binding.guideAnimation
                    guide2.setAnimation("animation_guide_shape.json")
                    guide2.setRepeatCount(LottieDrawable.INFINITE)
                    guide2.d()
                    BitmapUtils.setOnClick(binding.btnOk, GuideDismissListener(binding, fragment, 1))
                }
                val binding = fragment.binding as ElsaToBinding
                val context = binding.imgShape.context
                val paintBean = fragment.paintBean
                val colorLong = Color.parseColor(fragment.color)
                val value = FrameItemBinding()
                value.context = context
                val value3 = ToolPickerAdapter(2)
                val p0 = LayoutInflater.from(context).inflate(R.layout.view_popup_shape_layout, null, false)
                var id = R.id.imgArrow
                // Each required child is looked up in order, and id is updated before every
                // lookup. On any miss, id names the missing view for the exception below.
                if ((com.bumptech.glide.d_2.N(id, p0) as AppCompatImageView?) != null) {
                    id = R.id.imgPop
                    if ((com.bumptech.glide.d_2.N(id, p0) as AppCompatImageView?) != null) {
                        id = R.id.rvPanel
                        val value2 = com.bumptech.glide.d_2.N(id, p0) as RecyclerView?
                        if (value2 != null) {
                            val compat = p0 as LinearLayoutCompat
                            value.popup = PopupWindow(compat)
                            value.content = compat
                            // The array order is the display order in the shape panel.
                            val v2 = arrayOf(PaintBean(205, PenType.SHAPE, context.getString(R.string.oval), "", 2131755089, colorLong), PaintBean(202, PenType.SHAPE, context.getString(R.string.line), "", R.drawable.line_tool, colorLong), PaintBean(203, PenType.SHAPE, context.getString(R.string.square), "", R.drawable.shape_tool, colorLong), PaintBean(201, PenType.SHAPE, context.getString(R.string.triangle), "", R.drawable.triangle_tool, colorLong), PaintBean(199, PenType.SHAPE, context.getString(R.string.custom), "", R.drawable.star_tool, colorLong))
                            val shapes = arrayListOf(*v2)
                            // indexOf returns -1 when the current paint is not one of these
                            // shapes.
                            val index = shapes.indexOf(paintBean)
                            val items = value3.items
                            items.clear()
                            items.addAll(shapes)
                            value3.notifyDataSetChanged()
                            // The old selection is notified before selectedIndex changes, then the
                            // new one, so both rows redraw.
                            value3.notifyItemChanged(value3.selectedIndex)
                            value3.selectedIndex = index
                            value3.notifyItemChanged(index)
                            value2.setAdapter(value3)
                            RecyclerViewUtils.setSpacing(value2, value2.resources.getDimensionPixelOffset(R.dimen.chat_pair_width), value2.resources.getDimensionPixelOffset(R.dimen.chat_pair_width))
                            value2.scrollToPosition(index)
                            value3.onSelect = PopupAction(value, 14)
                            val anchor = (fragment.binding as ElsaToBinding).imgShape
                            val popup = value.popup as PopupWindow
                            popup.setHeight(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_height))
                            popup.setWidth(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_width))
                            popup.setOutsideTouchable(true)
                            popup.isTouchable = true
                            popup.isFocusable = true
                            // A non-null background lets outside touches dismiss the popup on
                            // older Android versions.
                            popup.setBackgroundDrawable(BitmapDrawable())
                            val contentView = value.content as LinearLayoutCompat
                            popup.setContentView(contentView)
                            val it0 = IntArray(2)
                            anchor.getLocationOnScreen(it0)
                            val x = it0[0]
                            val y = it0[1]
                            val rect = Rect(x, y, x + anchor.width, it0[1] + anchor.height)
                            contentView.measure(context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_width), context.resources.getDimensionPixelOffset(R.dimen.d_size_pop_frame_height))
                            contentView.measuredHeight
                            contentView.measuredWidth
                            rect.centerX()
                            rect.height()
                            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                            // Gravity 0 places the popup at the given offsets, just below the
                            // anchor and shifted left from its right edge by 1.5 anchor widths.
                            // For example, right 140 and width 40 give x = 80.
                            popup.showAtLocation(anchor, 0, rect.right - MathUtils.round(rect.width() * 1.5f), rect.bottom)
                            value.fragment = fragment
                            // Returning here skips the missing-view exception below.
                            return
                        }
                    }
                }
                val stringResId = p0.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + stringResId)
            }
            15 -> {
                fragment.setEraserEnabled(true)
            }
            0 -> {
                fragment.confirmExit()
            }
            11 -> {
                val view = p1 as View
                // With no frame selected and only one frame left, a message is shown instead of
                // acting on the frame.
                if (fragment.frameSelection.selected == null && fragment.frameStore.items.size == 1) {
                    val activity = fragment.activity
                    val string = fragment.getString(R.string.cannot_delete_last_frame)
                    // The message is posted to the main looper after 200 ms.
                    Handler(Looper.getMainLooper()).postDelayed(com.vungle.ads.internal.load.f_2(view, string, activity, 4), 200L)
                } else {
                    val layerView = fragment.layerViews.getOrNull(fragment.selectedFrame)
                    // A visible layer view blocks the insert and shows a message instead. If the
                    // activity is gone, nothing happens.
                    if (layerView != null && layerView.visibility == View.VISIBLE) {
                        val activity = fragment.activity
                        if (activity != null) {
                            val string = fragment.getString(R.string.insert_action_block)
                            Handler(Looper.getMainLooper()).postDelayed(com.vungle.ads.internal.load.f_2(view, string, activity, 4), 200L)
                        }
                    } else {
                        // Either argument may be null when selectedFrame is out of range.
                        fragment.editorViewModel.applyToFrame(fragment.frameEditViews.getOrNull(fragment.selectedFrame), fragment.backgrounds.getOrNull(fragment.selectedFrame), FrameInsertAction)
                    }
                }
            }
            6 -> {
                fragment.previewing = false
                val binding = fragment.binding as ElsaToBinding
                run {
                    val lp = binding.layoutCanvas.layoutParams
                    if (lp is AnchorLayoutParams) lp.anchorId = binding.previewArea.id
                }
                fragment.restoreFrames()
                binding.groupDraw.visibility = View.VISIBLE
                binding.groupPreview.visibility = View.GONE
                // The canvas background is restored from the selected frame's bitmap. A missing
                // bitmap clears it.
                if (fragment.frameSelection.selected != null) {
                    val canvasBg = binding.canvasBg
                    val bitmap = fragment.bitmaps.getOrNull(fragment.selectedFrame)
                    var bg: BitmapDrawable? = null
                    if (bitmap != null) {
                        bg = BitmapDrawable(fragment.resources, bitmap)
                    }
                    canvasBg.background = bg
                }
            }
            3 -> {
                fragment.resetText("")
            }
            12 -> {
                var p1 = p1 as View
                // With confirmDelete set, deletion waits for the dialog. Otherwise the frame is
                // deleted at once.
                if (fragment.confirmDelete) {
                    val activity = fragment.activity
                    DialogHelper.showConfirm(activity, "DELETE_FRAME", true, ActionHandler(6, fragment, p1))
                } else {
                    fragment.deleteFrame(p1)
                }
            }
            2 -> {
                val color = fragment.color
                val colorPickers = fragment.colorPickers.toTypedArray()
                val initColor = fragment.initColorPicker
                val bVar = ColorPickerDialog()
                val value4 = arrayOf("COLOR_PICKER" to color, "COLOR_LIST" to colorPickers, "IS_INIT" to initColor)
                bVar.setArguments(BundleUtils.bundleOf(*value4))
                // initColorPicker is cleared after the first show, so IS_INIT is true only for
                // that first dialog.
                if (!bVar.isShown) {
                    bVar.show(fragment.childFragmentManager, "ColorPickerDialog")
                    fragment.initColorPicker = false
                }
                // Dismissing maps to action 7 (colour chosen) and selecting maps to action 8
                // (colour removed).
                bVar.dismissCallback = ElsaToClickListener(fragment, 7)
                bVar.selectCallback = ElsaToClickListener(fragment, 8)
                fragment.analytics.logEvent("art_paint_use", null)
            }
            4 -> {
                var p1 = p1 as View
                val recordStack = OperationUtils.undoStack.getOrNull(fragment.selectedFrame)
                // Undo runs only when the selected frame has a non-empty stack. refreshUi runs in
                // both cases.
                if (recordStack == null || recordStack.isEmpty()) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val string = fragment.getString(R.string.nothing_to_undo)
                        Handler(Looper.getMainLooper()).postDelayed(com.vungle.ads.internal.load.f_2(p1, string, activity, 4), 200L)
                    }
                } else {
                    OperationUtils.undoOrRedo(fragment.selectedFrame, true)
                }
                fragment.refreshUi()
            }
            else -> {
                // The eraser guide starts an infinitely repeating animation, which btnOk
                // dismisses.
                if (fragment.eraserGuideShown) {
                    val editorViewModel = fragment.editorViewModel
                    CoroutineBuilders.launch(editorViewModel.viewModelScope, CoroutineDispatchers.background, EditorInitTask(editorViewModel, null), 2)
                    val binding = fragment.binding as ElsaToBinding
                    binding.groupGuide.visibility = View.VISIBLE
                    val guide3 = binding.guideAnimation
                    guide3.setRepeatCount(LottieDrawable.INFINITE)
                    guide3.setAnimation("animation_guide_eraser.json")
                    guide3.d()
                    BitmapUtils.setOnClick(binding.btnOk, GuideDismissListener(binding, fragment, 0))
                }
                // Eraser, pencil and shape modes are exclusive, and their buttons mirror the
                // flags.
                fragment.eraserMode = true
                fragment.pencilMode = false
                fragment.shapeMode = false
                val binding = fragment.binding as ElsaToBinding
                ElsaToFragment.setActive(binding.imgEraser, true)
                ElsaToFragment.setActive(binding.imgPencil, false)
                ElsaToFragment.setActive(binding.imgShape, false)
                // The popup is only shown while a context exists. The cast throws
                // ClassCastException if the host is not a BaseActivity.
                fragment.context?.let {
                    fragment.analytics.logEvent("art_eraser_use", null)
                    val height = fragment.eraserSize
                    val host = it as BaseActivity
                    val value5 = EraserPopup(host, height)
                    val anchor = binding.imgEraser
                    // Throws NullPointerException if the popup was not created.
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
                    // Unlike the shape popup, x is measured from the anchor's left edge. For
                    // example, left 100 and width 40 give x = 40.
                    popup.showAtLocation(anchor, 0, rect.left - MathUtils.round(rect.width() * 1.5f), rect.bottom)
                    value5.listener = fragment
                }
                // This runs even without a context, so eraser state is set when no popup is shown.
                fragment.paintBean.id = 208
                fragment.refreshUi()
            }
        }
    }
}
