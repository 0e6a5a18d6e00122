package app.editor

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import app.frame.FrameEditView
import app.state.FrameStateIdle
import app.state.StatusInitial
import com.norribex.flipartify.data.reponse.FrameState
import com.norribex.flipartify.data.reponse.State
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the editor state flows. Tasks run on Dispatchers.IO and write their results back into
 * these flows.
 */
class EditorViewModel(val context: Context, val repository: AppSettingsRepository) : BaseViewModel() {
    private val dataSourceA = repository.thirdFlow
    private val dataSourceB = repository.fourthFlow
    private val assets = context.applicationContext.resources.assets
    
    val framesState = MutableStateFlow<List<Any>>(emptyList())
    val frames = framesState

    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmap = bitmapState

    val layerState = MutableStateFlow<PvsLayer?>(null)
    val layer = layerState

    val pendingState = MutableStateFlow<Any?>(null)
    val pending = pendingState

    val uiState = MutableStateFlow<FrameState>(FrameStateIdle)
    val ui = uiState

    val itemsState = MutableStateFlow<List<Any>>(emptyList())
    val items = itemsState

    val statusState = MutableStateFlow<Any>(StatusInitial)
    val status = statusState

    val visibleState = MutableStateFlow(true)
    val visible = visibleState

    /**
     * Layer size in pixels. It is zero until set, and createLayer does nothing while either side
     * is zero.
     */
    var layerWidth = 0
    var layerHeight = 0

    /**
     * Decoding runs on the IO dispatcher and is cancelled with viewModelScope.
     */
    fun loadBitmap(bitmap: Bitmap){
        viewModelScope.launch(Dispatchers.IO) {
            LoadBitmapTask(this@EditorViewModel, bitmap).run()
        }
    }
    
    fun createLayer(){
        val w = layerWidth
        val h = layerHeight
        
        if (w == 0 || h == 0) return
        
        // If an OutOfMemoryError occurs, layerState keeps its previous layer.
        try {
            val layer = PvsRichLayer(w, h)
            layer.setName("Lớp 1")
            layerState.value = layer
        } catch (e: OutOfMemoryError) {
            // Không đủ bộ nhớ để tạo lớp: bỏ qua
        }
    }

    /**
     * Rendering runs off the main thread; the result or error arrives through uiState.
     */
    fun applyCanvasState(frameEditView: FrameEditView?, bitmap: Bitmap?, stateAction: State) {
        viewModelScope.launch(Dispatchers.IO) {
            BackgroundLayerTask(stateAction, this@EditorViewModel, bitmap, frameEditView).run()
        }
    }
}
