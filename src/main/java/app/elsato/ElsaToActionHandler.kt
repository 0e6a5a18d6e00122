/*
 * One callback object whose index picks what a two-argument call does. Indexes 0 and 1 add a
 * bitmap as an image layer on the view model's IO scope, index 2 updates a rich layer on the
 * current frame, and any other index handles a frame selection from the adapter. Arguments arrive
 * untyped and are cast per branch, so a caller passing the wrong types for its index fails with a
 * cast error.
 */
package app.elsato

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.data.reponse.InsertTemplateAction
import com.norribex.flipartify.data.reponse.MoveSelectionAction
import com.norribex.flipartify.data.reponse.SelectFrameAction
import app.editor.AddImageLayerCoroutine
import app.operation.OperationUtils
import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElsaToActionHandler(
    val fragment: ElsaToFragment,
    val index: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val self = fragment
        when (index) {
            0 -> {
                // Unlike index 1, a null bitmap passes this cast and is handed to
                // AddImageLayerCoroutine as is.
                val bitmap = p1 as Bitmap?
                val rect = p2 as RectF
                val viewModel = self.viewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = AddImageLayerCoroutine(bitmap, rect, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }

            1 -> {
                val bitmap = p1 as Bitmap
                val rect = p2 as RectF
                val viewModel = self.viewModel()
                viewModel.viewModelScope.launch(Dispatchers.IO, block = AddImageLayerCoroutine(bitmap, rect, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }

            2 -> {
                val layer = p1 as PvsLayer?
                val current = p2 as PvsLayer
                // Returns without change unless both layers are PvsRichLayer; a null layer fails
                // the is-check.
                if (!(layer is PvsRichLayer && current is PvsRichLayer)) {
                    return
                }

                // The layer update is applied to the fragment's current frame index, not to a
                // position passed in.
                val frameIndex = self.currentIndex
                Log.d("OperationUtils", "updateRichLayer: $frameIndex")
                OperationUtils.updateRichLayer(
                    layer as PvsRichLayer,
                    current as PvsRichLayer,
                    false,
                    null,
                    null,
                    frameIndex
                )
            }

            else -> {
                val frame = p1 as Frame?
                val position = p2 as Int
                Log.d("FrameAdapter", "onSelectFrameListener: position = $position")
                val orNull = self.frameViews.getOrNull(self.currentIndex)
                // Selection proceeds only when there is no frame view at the current index or that
                // view is not VISIBLE (0); a visible current frame view blocks it and shows a
                // toast instead.
                if (orNull == null || orNull.visibility != 0) {
                    self.frameAdapter.selectPosition(position)
                    if (frame != null) {
                        // A null or empty path list means plain selection moves; a non-empty one
                        // means positions map to frames that may not exist yet.
                        val renderView = self.args().pathFramesList
                        val layers = self.frameBitmaps
                        val layers2 = self.frameLists
                        if (renderView == null || renderView.isEmpty()) {
                            // The current index's list and bitmap are read with getOrNull, so an
                            // index out of range passes null rather than throwing.
                            self.viewModel().applyCanvasState(
                                layers2.getOrNull(self.currentIndex),
                                layers.getOrNull(self.currentIndex),
                                MoveSelectionAction(position)
                            )
                        } else {
                            self.viewModel().applyCanvasState(
                                layers2.getOrNull(self.currentIndex),
                                layers.getOrNull(self.currentIndex),
                                if (layers2.getOrNull(position) != null) SelectFrameAction(position) else InsertTemplateAction(position)
                            )
                        }
                    }
                } else {
                    val activity = self.getActivity()
                    if (activity != null) {
                        // The binding is forced non-null, so this throws if the fragment's view is
                        // already gone.
                        val root = self.binding!!.root
                        // The message is resolved now, while the fragment is attached, so the
                        // delayed toast needs nothing from the fragment.
                        val str = self.getString(2132017569)
                        Handler(Looper.getMainLooper()).postDelayed(
                            { Toast.makeText(root.context, str, Toast.LENGTH_SHORT).show() },
                            200L
                        )
                    }
                }
            }
        }
    }
}
