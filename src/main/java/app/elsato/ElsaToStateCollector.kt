/*
 * Turns values from the fragment's state flows into changes to its frame strip, its page and
 * thumbnail bitmap lists, its edit views and its layer overlays, choosing the handler by the
 * branch number fixed at construction. Each emit call casts the value to the type its branch
 * expects, so a collector must only be attached to the flow that matches its branch. The handlers
 * share the fragment's currentIndex with the lists it indexes (frameLists, frameViews,
 * frameBitmaps, frameTimelines and the adapter's frames). Frame-changing handlers read the current
 * index, update the lists at it and only then move it. Long work such as saving and list building
 * goes to view-model scopes on the IO dispatcher, and progress is reported back through the
 * template view model.
 */
package app.elsato

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import android.view.View
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.viewModelScope
import app.dialog.MakeMovieDialog
import app.editor.SaveDocumentTask
import app.editor.SetListJob
import app.operation.OperationUtils
import app.particles.RectUtils
import app.util.ScreenUtils
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.data.reponse.BackgroundFrameAction
import com.norribex.flipartify.data.reponse.FileResult
import com.norribex.flipartify.data.reponse.FileResultEmpty
import com.norribex.flipartify.data.reponse.FileResultError
import com.norribex.flipartify.data.reponse.FileResultIdle
import com.norribex.flipartify.data.reponse.FileResultSuccess
import com.norribex.flipartify.data.reponse.FrameInsertAction
import com.norribex.flipartify.data.reponse.FrameState
import com.norribex.flipartify.data.reponse.FrameStateEmpty
import com.norribex.flipartify.data.reponse.FrameStateError
import com.norribex.flipartify.data.reponse.FrameStateIdle
import com.norribex.flipartify.data.reponse.FrameStateResult
import com.norribex.flipartify.data.reponse.InsertTemplateAction
import com.norribex.flipartify.data.reponse.MoveSelectionAction
import com.norribex.flipartify.data.reponse.SelectFrameAction
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateFailed
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateReady
import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.operation.Operation
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Collects the flows observed by ElsaToFragment; branch selects which flow's values are handled.
class ElsaToStateCollector(val fragment: ElsaToFragment, val branch: Int) : FlowCollector<Any?> {
    /**
     * Handles one emitted value. No type check comes before the casts, so a value of the wrong
     * type for the branch throws ClassCastException out of emit. The cast to List<Bitmap> cannot
     * check the elements at runtime, which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Written only by the last branch, where it holds the update mode passed to updateLayer.
        var i: Int

        // The branch numbers mean: 1 frame state, 2 exported page bitmaps, 3 file result, 4
        // initial bitmap, 5 to 7 boolean flags, 8 saved colours, 9 background layer, 10 added
        // layer, and any other number a layer selected for editing.
        when (branch) {
            1 -> {
                // Of the four frame states, only a result changes frames; the others only set
                // progress or show a message.
                val state = value as FrameState
                when (state) {
                    is FrameStateError -> {
                        // Progress goes back to ready so that an error does not leave the busy
                        // state showing.
                        fragment.templateViewModel().updateProgress(UiStateReady)
                        // The toast is scheduled only while the fragment is attached to an
                        // activity. The root view and the message are read now, and the toast runs
                        // on the main looper 200 ms later with the root view's context.
                        val activity = fragment.activity
                        if (activity != null) {
                            val rootLayout = fragment.binding!!.root
                            val message = fragment.getString(R.string.write_permission_rationale_message)
                            Handler(Looper.getMainLooper())
                                .postDelayed({ Toast.makeText(rootLayout.context, message, Toast.LENGTH_SHORT).show() }, 200L)
                        }
                    }
                    // Idle changes nothing, not even progress.
                    FrameStateIdle -> {
                    }
                    // An empty state sets progress to the onboarding event rather than to ready.
                    FrameStateEmpty -> fragment.templateViewModel().updateProgress(OnboardingEvent)
                    is FrameStateResult -> {
                        // The bitmap of the frame being left. Background, template and insert
                        // actions store it as the adapter thumbnail at currentIndex, while move
                        // and select actions pass it to selectFrame.
                        val frameBitmap = state.frameBitmap
                        // frameTimelines and frameBitmaps are indexed like the pages, and the
                        // handlers below always insert into both at the same position.
                        val thumbnailBitmaps = fragment.frameTimelines
                        val pageBitmaps = fragment.frameBitmaps
                        // frameLists holds the edit views, one per page, and can hold null slots.
                        // fragment.frameViews is used at the same indices.
                        val frameViews = fragment.frameLists
                        val frameAdapter = fragment.frameAdapter
                        when (val action = state.action) {
                            is BackgroundFrameAction -> {
                                // Saves the outgoing frame's thumbnail first, then appends an
                                // empty Frame for the new page.
                                frameAdapter.setFrameImage(frameBitmap, fragment.currentIndex)
                                frameAdapter.insertFrame(Frame(), false)
                                fragment.binding!!.rvFrame.smoothScrollToPosition(frameAdapter.frames.size)
                                // The placeholder seeds the new page. currentIndex moves to the
                                // old page count, so with 3 pages it becomes 3 and the placeholder
                                // is appended to both lists at index 3. With no placeholder,
                                // currentIndex stays where it was.
                                val scaledBackground = fragment.placeholderBitmap
                                if (scaledBackground != null) {
                                    fragment.currentIndex = pageBitmaps.size
                                    pageBitmaps.add(fragment.currentIndex, scaledBackground)
                                    thumbnailBitmaps.add(fragment.currentIndex, scaledBackground)
                                }

                                // Created after currentIndex has moved, so the new edit view
                                // belongs to the new index.
                                fragment.addFrameView(fragment.binding!!.fmCanvas, "INIT_FRAME")
                                val initialBitmap = fragment.backgroundBitmap
                                if (initialBitmap != null) {
                                    fragment.viewModel().loadBitmap(initialBitmap)
                                }

                                // Onion skin: the page just left shows at half opacity under the
                                // new one, and the page before it is hidden (8 is View.GONE).
                                // getOrNull skips negative indices, so when currentIndex is 1 the
                                // second line does nothing.
                                frameViews.getOrNull(fragment.currentIndex - 1)?.alpha = 0.5F
                                frameViews.getOrNull(fragment.currentIndex - 2)?.visibility = 8
                            }
                            is InsertTemplateAction -> {
                                val targetIndex = action.index
                                frameAdapter.setFrameImage(frameBitmap, fragment.currentIndex)
                                // The current page's view is hidden before the jump to the
                                // template's position.
                                frameViews.getOrNull(fragment.currentIndex)?.visibility = 8
                                // Reserve empty slots up to the template's position
                                for (position in fragment.currentIndex until targetIndex) {
                                    // add(position, null) only works when position equals the list
                                    // size. The loop keeps this true, because once position
                                    // reaches the size each add grows the list by one. Example:
                                    // with currentIndex 2, size 3 and targetIndex 5, slots 3 and 4
                                    // are added, which leaves a size of 5. fragment.frameViews
                                    // gets the same inserts, so it must be as long as frameLists
                                    // beforehand, or its add throws IndexOutOfBoundsException.
                                    if (position >= frameViews.size) {
                                        frameViews.add(position, null)
                                        fragment.frameViews.add(position, null)
                                    }
                                }

                                // currentIndex jumps straight to the target, past any null slots
                                // just reserved.
                                fragment.currentIndex = targetIndex
                                fragment.addFrameView(fragment.binding!!.fmCanvas, "INSERT_TEMPLATE")
                                val templateBitmap = fragment.backgroundBitmap
                                if (templateBitmap != null) {
                                    fragment.viewModel().loadBitmap(templateBitmap)
                                }
                            }
                            is MoveSelectionAction -> {
                                // Selection with onion skin: the page just before the selected one
                                // shows at half opacity, the selected page at full opacity, and
                                // every other page is hidden (0 is View.VISIBLE, 8 is View.GONE).
                                // Null slots are skipped. When index 0 is selected, no page gets
                                // half opacity, since no position matches -1.
                                val size = frameViews.size
                                for (position in 0 until size) {
                                    val selected = action.index
                                    if (position == selected - 1) {
                                        val view = frameViews[position]
                                        if (view != null) {
                                            view.visibility = 0
                                            view.alpha = 0.5F
                                        }
                                    } else if (position == selected) {
                                        val view = frameViews[position]
                                        if (view != null) {
                                            view.visibility = 0
                                            view.alpha = 1.0F
                                        }
                                    } else {
                                        val view = frameViews[position]
                                        if (view != null) {
                                            view.visibility = 8
                                        }
                                    }

                                    val view = frameViews[position]
                                    // Logs each position; for a null slot the logged value is
                                    // null.
                                    Log.d("ElsaToFragment", "pvsEditViewList[" + position + "].isVisible: " + view?.let { it.visibility == 0 })
                                }
                                // Runs after the views are arranged, with the outgoing frame's
                                // bitmap and the chosen index.
                                fragment.selectFrame(frameBitmap, action.index)
                            }
                            is SelectFrameAction -> {
                                // Plain selection: only the chosen page stays visible, with no
                                // onion skin, and each view's alpha is left as it was.
                                val size = frameViews.size
                                for (position in 0 until size) {
                                    val view = frameViews[position]
                                    if (view != null) {
                                        view.visibility = if (position != action.index) 8 else 0
                                    }
                                }
                                fragment.selectFrame(frameBitmap, action.index)
                            }
                            FrameInsertAction -> {
                                // Duplicates the current frame into the slot right after it.
                                frameAdapter.setFrameImage(frameBitmap, fragment.currentIndex)
                                // insertPosition is clamped to the adapter's count so that add
                                // cannot throw: with currentIndex 4 and 3 frames it becomes 3,
                                // which is an append.
                                var insertPosition = fragment.currentIndex + 1
                                val frames = frameAdapter.frames
                                if (frames.size < insertPosition) {
                                    insertPosition = frames.size
                                }

                                // The new frame's number is the selected frame's index plus one.
                                // When no frame is selected it is the frame count, because
                                // lastIndex is then the size minus 1. The nullable cast lets a
                                // null entry yield null.
                                val selectedFrame = frames.getOrNull(frameAdapter.selectedPosition) as Frame?
                                val lastIndex = selectedFrame?.index ?: (frames.size - 1)
                                frames.add(insertPosition, Frame(lastIndex + 1, frameBitmap))
                                val frameCount = frames.size
                                // Frames after the inserted one are renumbered to position + 1, a
                                // 1-based numbering, and null entries are skipped. Example:
                                // inserting at 2 into 4 frames gives 5, and positions 3 and 4
                                // become 4 and 5. Frames before the insert keep their numbers.
                                for (position in insertPosition + 1 until frameCount) {
                                    val frame = frames[position] as Frame?
                                    if (frame != null) {
                                        frame.index = position + 1
                                    }
                                }

                                frameAdapter.notifyItemInserted(insertPosition)
                                frameAdapter.notifyItemRangeChanged(insertPosition, frames.size)
                                frameAdapter.selectPosition(insertPosition)
                                // currentIndex still holds the old index here, so currentIndex + 1
                                // is the duplicate's slot.
                                fragment.binding!!.rvFrame.scrollToPosition(fragment.currentIndex + 1)
                                frameViews.getOrNull(fragment.currentIndex - 1)?.visibility = 8
                                // The current frame's page and thumbnail bitmaps are inserted
                                // again right after it. Each list then holds the same Bitmap
                                // object twice, not a copy. When there is no bitmap at
                                // currentIndex, nothing is inserted.
                                val pageBitmap = pageBitmaps.getOrNull(fragment.currentIndex)
                                if (pageBitmap != null) {
                                    pageBitmaps.add(fragment.currentIndex + 1, pageBitmap)
                                }

                                val thumbnailBitmap = thumbnailBitmaps.getOrNull(fragment.currentIndex)
                                if (thumbnailBitmap != null) {
                                    thumbnailBitmaps.add(fragment.currentIndex + 1, thumbnailBitmap)
                                }

                                // currentIndex advances only now, so the inserts above land at the
                                // old index plus one. The new edit view is then tagged as a
                                // duplicate, and the source page under it is hidden.
                                fragment.currentIndex = fragment.currentIndex + 1
                                fragment.addFrameView(fragment.binding!!.fmCanvas, "DUPLICATE_FRAME")
                                frameViews.getOrNull(fragment.currentIndex - 1)?.visibility = 8
                            }
                        }

                        // Every result action ends by setting progress to ready.
                        fragment.templateViewModel().updateProgress(UiStateReady)
                    }
                }
            }
            2 -> {
                // Exported page bitmaps. An empty list is ignored entirely, progress included.
                val list = value as List<Bitmap>
                if (list.isNotEmpty()) {
                    fragment.templateViewModel().updateProgress(UiStateReady)
                    val templateViewModel = fragment.templateViewModel()
                    // SetListJob runs on the IO dispatcher in the template view model's scope, so
                    // it is cancelled with that view model.
                    templateViewModel.viewModelScope.launch(Dispatchers.IO, block = SetListJob(templateViewModel, list, null) as suspend CoroutineScope.() -> Unit)
                    // One export dialog at a time: while makeMovieDialog is set, later lists still
                    // start SetListJob but open no dialog.
                    if (fragment.makeMovieDialog == null) {
                        val projectName = fragment.args().name
                        val projectSize: String
                        // The size label is "16:9" when there is no first page bitmap, including
                        // when the list is empty, and "1:1" otherwise.
                        if (fragment.frameBitmaps.firstOrNull() == null) {
                            projectSize = "16:9"
                        } else {
                            projectSize = "1:1"
                        }

                        // PROJECT_FPS_DEFAULT is filled from pageCount, and PROJECT_FRAMES from
                        // the number of edit views, null slots included.
                        val fps = fragment.pageCount
                        val projectFormat = fragment.formatName
                        val frameCount = fragment.frameLists.size
                        val pairs = arrayOf(
                            "PROJECT_NAME" to projectName,
                            "PROJECT_SIZE" to projectSize,
                            "PROJECT_FPS_DEFAULT" to fps,
                            "PROJECT_FORMAT" to projectFormat,
                            "PROJECT_FRAMES" to frameCount
                        )
                        val dialog = MakeMovieDialog()
                        dialog.arguments = bundleOf(*pairs)
                        fragment.makeMovieDialog = dialog
                        // The dialog is stored before the transaction. commitAllowingStateLoss
                        // lets the dialog be added even after the fragment's state has been saved,
                        // where commit would throw.
                        if (!dialog.isShowing) {
                            val transaction = fragment.childFragmentManager.beginTransaction()
                            transaction.add(dialog, "MakeVideoDialog")
                            transaction.commitAllowingStateLoss()
                        }

                        val makeMovieDialog = fragment.makeMovieDialog
                        if (makeMovieDialog != null) {
                            // The controller receives the dialog, the fragment and the exported
                            // list.
                            makeMovieDialog.controller = SaveProjectCallback(makeMovieDialog, fragment, list)
                            // Closing the dialog lets the next export build a new one.
                            makeMovieDialog.onCloseAction = {
                                makeMovieDialog.dismiss()
                                fragment.makeMovieDialog = null
                            }
                        }
                    }
                }
            }
            3 -> {
                // Each file result is logged before it is handled.
                val result = value as FileResult
                Log.e("RESULT", "fileResultFlow: $result")
                when (result) {
                    is FileResultError -> {
                        // On failure, progress is set to ready, the same delayed toast as for a
                        // frame error is shown and the error is logged.
                        fragment.templateViewModel().updateProgress(UiStateReady)
                        val activity = fragment.activity
                        val rootLayout = fragment.binding!!.root
                        val message = fragment.getString(R.string.write_permission_rationale_message)
                        Handler(Looper.getMainLooper())
                            .postDelayed({ Toast.makeText(rootLayout.context, message, Toast.LENGTH_SHORT).show() }, 200L)
                        Log.e("ElsaToFragment", "make video failed " + result.error)
                    }
                    FileResultIdle -> {
                    }
                    // An empty result reports failure, not ready.
                    FileResultEmpty -> fragment.templateViewModel().updateProgress(UiStateFailed)
                    is FileResultSuccess -> {
                        // On success, the saved file's name and absolute path go to
                        // SaveDocumentTask, which runs on IO in the editor view model's scope.
                        fragment.templateViewModel().updateProgress(UiStateReady)
                        val editorViewModel = fragment.viewModel()
                        val name = result.name
                        val path = result.file.absolutePath
                        Log.e("RESULT", "createFramesFromPath: $path")
                        editorViewModel.viewModelScope.launch(Dispatchers.IO) { SaveDocumentTask(editorViewModel, name, path).run() }
                    }
                }
            }
            4 -> {
                // Initial bitmap for a new project. It is used only when the fragment was opened
                // without a frame path list; with one, this branch does nothing.
                val bitmap = value as Bitmap?
                if (fragment.args().pathFramesList == null && bitmap != null) {
                    val context = fragment.context
                    if (context != null) {
                        // Both sides use the screen width, so the page is a square 95 percent as
                        // wide as the screen. On a 1080-pixel-wide screen it is 1026 by 1026,
                        // whatever the source's aspect ratio. The final false turns off bilinear
                        // filtering.
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (ScreenUtils.screenWidth(context) * 0.95F).roundToInt(),
                            (ScreenUtils.screenWidth(context) * 0.95F).roundToInt(),
                            false
                        )
                        fragment.placeholderBitmap = scaledBitmap
                        // Resets to a single page: the index goes to 0, and both lists are cleared
                        // and seeded with the scaled bitmap.
                        fragment.currentIndex = 0
                        val pageBitmaps = fragment.frameBitmaps
                        pageBitmaps.clear()
                        pageBitmaps.add(fragment.currentIndex, scaledBitmap)
                        val thumbnailBitmaps = fragment.frameTimelines
                        thumbnailBitmaps.clear()
                        thumbnailBitmaps.add(fragment.currentIndex, scaledBitmap)
                        // The canvas takes the page's size.
                        fragment.frameWidth = scaledBitmap.width
                        fragment.frameHeight = scaledBitmap.height

                        val frameAdapter = fragment.frameAdapter
                        // The adapter gets the unscaled bitmap (behind its tiles), while the pages
                        // and thumbnails get the scaled one.
                        frameAdapter.boundPositions = bitmap
                        // The adapter's frames are not cleared here. The adapter gets a Frame
                        // numbered 1 with no image, followed by a null entry, and then selects
                        // item 0.
                        val frames = frameAdapter.frames
                        frames.add(Frame(1, null))
                        frames.add(null)
                        frameAdapter.notifyDataSetChanged()
                        frameAdapter.selectPosition(0)
                        fragment.addFrameView(fragment.binding!!.fmCanvas, "INIT_FRAME")
                        val initialBitmap = fragment.backgroundBitmap
                        if (initialBitmap != null) {
                            fragment.viewModel().loadBitmap(initialBitmap)
                        }

                        // Progress is cleared only on this path; a null context leaves it set.
                        fragment.templateViewModel().updateProgress(UiStateReady)
                    }
                } else if (fragment.args().pathFramesList == null && bitmap == null) {
                    // With no bitmap and no frame path list, a bundled drawable is converted to a
                    // bitmap and passed to applyBitmap. If the drawable cannot be loaded, null is
                    // passed instead.
                    val context = fragment.context
                    if (context != null) {
                        val templateViewModel = fragment.templateViewModel()
                        val drawable = ContextCompat.getDrawable(context, 2131231016)
                        templateViewModel.applyBitmap(if (drawable != null) drawable.toBitmap() else null)
                    }
                }
            }
            // Branches 5 to 7 copy the flag as-is: the eraser guide, the shape guide and the
            // delete confirmation.
            5 -> fragment.guideOneVisible = value as Boolean
            6 -> fragment.guideTwoVisible = value as Boolean
            7 -> fragment.confirmDelete = value as Boolean
            8 -> {
                // Replaces the saved colour list. filterIsInstance drops every element that is not
                // a ColorPicker, nulls included.
                val list = value as List<*>
                // An OutOfMemoryError while setting the saved colours is printed and swallowed,
                // and the collector keeps running.
                try {
                    // clear runs before addAll, so an error during addAll can leave the list empty
                    // or only partly filled.
                    fragment.colorPickers.clear()
                    fragment.colorPickers.addAll(list.filterIsInstance<ColorPicker>())
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            9 -> {
                // A background layer for the current page. It is applied only when that page has
                // an edit view.
                val layer = value as PvsBackgroundLayer?
                if (layer != null) {
                    val frameViews = fragment.frameLists
                    if (frameViews.getOrNull(fragment.currentIndex) != null) {
                        Log.d("RectUtils", "observeBgLayer: " + layer.bgLayerWidth + " " + layer.bgLayerHeight)
                        // When the view is missing, its size counts as 0 by 0.
                        val viewWidth = frameViews.getOrNull(fragment.currentIndex)?.width ?: 0
                        val viewHeight = frameViews.getOrNull(fragment.currentIndex)?.height ?: 0
                        val rect = RectUtils.getShowRect(viewWidth, viewHeight, layer.bgLayerWidth, layer.bgLayerHeight)
                        var backgroundBitmap: Bitmap? = null
                        // The layer is left without a bitmap if the resource cannot be decoded
                        try {
                            // A bundled image is decoded again on each emission and set as the
                            // layer's bitmap.
                            backgroundBitmap = BitmapFactory.decodeResource(fragment.resources, 2131231537)
                        } catch (e: NullPointerException) {
                        } catch (e: OutOfMemoryError) {
                        }
                        layer.bitmap = backgroundBitmap
                        val editView = frameViews.getOrNull(fragment.currentIndex)
                        if (editView != null) {
                            rect.width()
                            rect.height()
                            // The frame's layer overlay is redrawn with it.
                            fragment.frameViews.getOrNull(fragment.currentIndex)?.invalidate()
                            // The edit view's timeline takes the layer as its background and is
                            // redrawn after the overlay.
                            editView.pvsTimeLine.backgroundLayer = layer
                            editView.invalidate()
                        }
                    }
                }
            }
            10 -> {
                // A newly added layer for the current page. It becomes selected, and every earlier
                // layer is deselected.
                val layer = value as PvsLayer?
                if (layer != null) {
                    val frameViews = fragment.frameLists
                    if (frameViews.getOrNull(fragment.currentIndex) != null) {
                        // The count is read before the new layer is added, so with 3 existing
                        // layers the value passed on is 3.
                        val layerCount = frameViews.getOrNull(fragment.currentIndex)?.pvsTimeLine?.layers?.size
                        val layers = frameViews.getOrNull(fragment.currentIndex)?.pvsTimeLine?.layers
                        if (layers != null) {
                            for (existingLayer in layers) {
                                existingLayer.isSelected = false
                            }
                        }

                        // The background layer is deselected too, so no earlier layer and no
                        // background stays selected.
                        frameViews.getOrNull(fragment.currentIndex)?.pvsTimeLine?.backgroundLayer?.isSelected = false
                        layer.isSelected = true
                        // When the timeline already has layers, the layer goes on top through
                        // OperationUtils, into the current frame's undo history (a drawing layer
                        // as type 8, any other layer as a text removal, type 5). A count of 0
                        // appends the layer directly. A null count, meaning no timeline, adds
                        // nothing.
                        if (layerCount == null || layerCount != 0) {
                            if (layerCount != null && layer is PvsRichLayer) {
                                OperationUtils.addRichLayer(layerCount, layer, false, null, null, fragment.currentIndex)
                            } else if (layerCount != null) {
                                OperationUtils.addNewOperation(Operation(5).apply {
                                    params1 = layer.copy()
                                    params2 = layerCount
                                }, fragment.currentIndex)
                                // On this path the layer is also appended to the live list after
                                // the operation has been recorded.
                                layers?.add(layer)
                            }
                        } else {
                            frameViews.getOrNull(fragment.currentIndex)?.pvsTimeLine?.layers?.add(layer)
                        }

                        // The current page is redrawn whichever path was taken.
                        frameViews.getOrNull(fragment.currentIndex)?.invalidate()
                    }
                }
            }
            else -> {
                // A layer picked for editing on the current page.
                val layer = value as PvsLayer?
                if (layer != null) {
                    val frameViews = fragment.frameLists
                    if (frameViews.getOrNull(fragment.currentIndex) != null) {
                        // The existing layers are deselected. Unlike the add branch, neither the
                        // background layer's flag nor the picked layer's flag is touched here; the
                        // layer is set as selectedLayer instead.
                        frameViews.getOrNull(fragment.currentIndex)?.pvsTimeLine?.layers?.forEach { it.isSelected = false }
                        val editView = frameViews.getOrNull(fragment.currentIndex)
                        if (editView != null) {
                            editView.pvsTimeLine.selectedLayer = layer
                            editView.invalidate()
                        }

                        // The overlay at the same index in fragment.frameViews. When it is
                        // missing, only the edit view changes.
                        val layerView = fragment.frameViews.getOrNull(fragment.currentIndex)
                        if (layerView != null) {
                            layerView.setPvsLayer(layer)
                            // The overlay shows the layer's border, so the layer can be moved.
                            layerView.visibility = View.VISIBLE
                            if (layer is PvsTextLayer) {
                                // isEdit is only ever set here, and is not reset for other kinds
                                // of layer.
                                fragment.isEdit = true
                                // Text layers use update mode 2 and all others use 1. The text
                                // dialog then edits this layer, until it is opened for a new text.
                                i = 2
                            } else {
                                i = 1
                            }

                            layerView.updateLayer(i, layer)
                        }
                    }
                }
            }
        }
    }
}
