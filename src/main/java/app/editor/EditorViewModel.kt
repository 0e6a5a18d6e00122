/*
 * Holds the editor's state as MutableStateFlows, each paired with a second property naming the
 * same flow. loadBitmap and applyCanvasState start work on Dispatchers.IO in viewModelScope.
 * BackgroundLayerTask reads layerWidth and layerHeight as the render size and writes uiState and
 * bitmapState. createLayer sizes its layer from the same two fields, so they must be set before it
 * does anything. clear resets every flow except visibleState and leaves the layer size alone.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import canvas.FrameViewBase
import com.norribex.flipartify.data.reponse.FileResultIdle
import com.norribex.flipartify.data.reponse.FrameStateIdle
import com.norribex.flipartify.data.reponse.FrameState
import com.norribex.flipartify.data.reponse.State
import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EditorViewModel(@JvmField val context: Context, val repository: AppSettingsRepository) : BaseViewModel() {
    private val dataSourceA = repository.thirdFlow
    private val dataSourceB = repository.fourthFlow
    val assets = context.applicationContext.resources.assets
    
    val framesState = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Each alias is the same MutableStateFlow instance, not a read-only view, so writes through
     * either name reach the same collectors.
     */
    val frames = framesState

    /** The frame's new background layer (loadBitmap); cleared when a frame is rendered. */
    @JvmField val bitmapState = MutableStateFlow<PvsBackgroundLayer?>(null)
    val bitmap = bitmapState

    val layerState = MutableStateFlow<PvsLayer?>(null)
    val layer = layerState

    @JvmField val pendingState = MutableStateFlow<Any?>(null)
    val pending = pendingState

    val uiState = MutableStateFlow<FrameState>(FrameStateIdle)
    val ui = uiState

    val itemsState = MutableStateFlow<List<Any>>(emptyList())
    val items = itemsState

    @JvmField val statusState = MutableStateFlow<Any>(FileResultIdle)
    val status = statusState

    @JvmField val visibleState = MutableStateFlow(true)
    val visible = visibleState

    @JvmField var layerWidth = 0
    @JvmField var layerHeight = 0

    /** Every frame rendered with its background (BackgroundLayerBuilder), for the movie preview. */
    val previews = MutableStateFlow<List<Bitmap>>(emptyList())

    /** The template's frame images (PreviewLoader). */
    val previewList = MutableStateFlow<List<Bitmap>>(emptyList())

    /** A new text layer (TextLayerBuilder). */
    val textLayer = MutableStateFlow<PvsTextLayer?>(null)

    /** Forgets the last editor session's states, so a new editor view does not replay them. */
    fun clear() {
        framesState.value = emptyList()
        bitmapState.value = null
        layerState.value = null
        pendingState.value = null
        uiState.value = FrameStateIdle
        itemsState.value = emptyList()
        statusState.value = FileResultIdle
        previews.value = emptyList()
        previewList.value = emptyList()
        textLayer.value = null
    }

    fun loadBitmap(bitmap: Bitmap){
        // The block is an AddBackgroundLayerCoroutine cast to launch's block type; viewModelScope
        // cancels it when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = AddBackgroundLayerCoroutine(this, bitmap, null) as suspend CoroutineScope.() -> Unit)
    }
    
    fun createLayer(){
        val w = layerWidth
        val h = layerHeight
        
        // A zero width or height, for example 0x1280, leaves layerState unchanged.
        if (w == 0 || h == 0) return
        
        // On OutOfMemoryError, as with a very large w*h, layerState keeps its previous value.
        try {
            val layer = PvsRichLayer(w, h)
            layer.setName("Lớp 1")
            layerState.value = layer
        } catch (e: OutOfMemoryError) {
            // Không đủ bộ nhớ để tạo lớp: bỏ qua
        }
    }

    fun applyCanvasState(frameEditView: FrameViewBase?, bitmap: Bitmap?, stateAction: State) {
        // Each call starts its own coroutine, so the canvas render runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            BackgroundLayerTask(stateAction, this@EditorViewModel, bitmap, frameEditView).run()
        }
    }
}
