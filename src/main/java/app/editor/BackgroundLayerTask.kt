/*
 * Renders the canvas once with a background layer built from the given bitmap and posts the
 * outcome to the view model's uiState. The layer is put into the timeline only around
 * renderBitmap, and the old background is then restored.
 */
package app.editor

import android.graphics.Bitmap
import canvas.FrameViewBase
import com.norribex.flipartify.R
import com.norribex.flipartify.data.reponse.BackgroundFrameAction
import com.norribex.flipartify.data.reponse.FrameInsertAction
import com.norribex.flipartify.data.reponse.FrameStateEmpty
import com.norribex.flipartify.data.reponse.FrameStateError
import com.norribex.flipartify.data.reponse.FrameStateResult
import com.norribex.flipartify.data.reponse.FrameState
import com.norribex.flipartify.data.reponse.State
import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo

class BackgroundLayerTask(private val state: State, private val viewModel: EditorViewModel, private val bitmap: Bitmap?, private val canvas: FrameViewBase?) {
    suspend fun run(){
        // Only these two actions reset uiState to FrameStateEmpty first. Other states keep the old
        // UI value until the result is posted.
        if (state is BackgroundFrameAction || state == FrameInsertAction){
            viewModel.uiState.value = FrameStateEmpty
        }
        // Cleared on every run, even when bitmap is null; in that case no result is posted.
        viewModel.bitmapState.value = null
        if (bitmap != null) {
            val timeLine = canvas?.pvsTimeLine
            val oldLayers = timeLine?.backgroundLayer
            val imageLayer = PvsBackgroundLayer()
            val layerW = viewModel.layerWidth
            val layerH = viewModel.layerHeight
            
            // For example, a 1080x1920 bitmap on a 720x1280 layer records origin 1080x1920 and
            // scale 720x1280, and the layer takes the scale size.
            val vec2 = PvsImageDecodeInfo()
            vec2.setOriginWidth(bitmap.width)
            vec2.setOriginHeight(bitmap.height)
            vec2.setBitmap(bitmap)
            vec2.setScaleWidth(layerW)
            vec2.setScaleHeight(layerH)
            
            imageLayer.setBgType(2)
            imageLayer.setBgLayerWidth(vec2.getScaleWidth())
            imageLayer.setBgLayerHeight(vec2.getScaleHeight())
            imageLayer.setDecodeInfo(vec2)
            imageLayer.setName("lý lịch")
            imageLayer.setShow(true)
            
            // Tạm gắn lớp nền mới để xuất ảnh, sau đó trả lại lớp nền cũ
            timeLine?.backgroundLayer = imageLayer
            val mergedBitmap = canvas?.renderBitmap()
            timeLine?.backgroundLayer = oldLayers
            
            // A null canvas or a failed render gives an error with a localized message; a result
            // also carries the triggering state.
            val finalState: FrameState = if (mergedBitmap == null) {
                FrameStateError(viewModel.context.getString(R.string.txt_added_to_frame_fail))
            } else {
                FrameStateResult(mergedBitmap, state)
            }
            viewModel.uiState.value = finalState
        }
    }
}
