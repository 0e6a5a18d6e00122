package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.data.reponse.ProgressBarState
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateReady
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Template picker state. Asset scans and state updates run on the IO dispatcher.
 */
class TemplateViewModel2(private val context: Context, repository: AppSettingsRepository) : BaseViewModel() {
    
    val savedColors = repository.database.colorPickerDao().getAll()
    
    private val assets = context.applicationContext.resources.assets
    
    val templatesState = MutableStateFlow<List<Bundle>>(emptyList())
    val templates = templatesState
    
    @JvmField val progressState = MutableStateFlow<Any>(UiStateReady)
    val progress = progressState
    
    /**
     * The page size starts at 10.
     */
    @JvmField val pageSizeState = MutableStateFlow(10)
    val pageSize = pageSizeState
    
    @JvmField val selectionState = MutableStateFlow<Any?>(null)
    val selection = selectionState
    
    @JvmField val searchQueryState = MutableStateFlow("")
    val searchQuery = searchQueryState
    
    @JvmField val errorState = MutableStateFlow<Any?>(null)
    val error = errorState
    
    @JvmField val artState = MutableStateFlow<List<Any>>(emptyList())
    val art = artState

    @JvmField val frameListState = MutableStateFlow<List<Any>>(emptyList())
    val frameList = frameListState

    val xmasState = MutableStateFlow<List<Any>>(emptyList())
    val xmas = xmasState
    
    @JvmField val loadingState = MutableStateFlow(false)
    val loading = loadingState

    companion object {
        /** Định dạng ảnh được hỗ trợ khi quét thư mục asset. */
        val supportedExtensions = setOf("jpg", "jpeg", "png", "webp")
    }


    /**
     * Cập nhật danh sách bundle trong [templatesState]: bỏ các bundle có chung khóa
     * với [bundle] rồi thêm [bundle] vào cuối.
     *
     * @param bundle Bundle mới, `null` để xóa toàn bộ danh sách.
     */
    fun filterByBundle(bundle: Bundle?) {
        viewModelScope.launch(Dispatchers.IO) { BundleFilterTask(bundle, this@TemplateViewModel2).run() }
    }

    fun applyBitmap(bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.IO, block = SetBitmapJob(this, bitmap, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Cập nhật trạng thái tiến độ.
     *
     * @param state Trạng thái tiến độ mới cần áp dụng.
     */
    /** Leaving the editor hides the loading overlay it may have left showing. */
    fun clear() {
        progressState.value = UiStateReady
    }

    fun updateProgress(state: ProgressBarState) {
        viewModelScope.launch(Dispatchers.IO, block = SetProgressStateJob(this, state, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Liệt kê các mục trong thư mục asset [path], bỏ tên rỗng và tên bắt đầu bằng dấu chấm. */
    fun listAssetFiles(path: String): List<String> {
        // A null result from AssetManager.list becomes an empty list.
        return assets.list(path)?.filter { !it.isBlank() && !it.startsWith(".") } ?: emptyList()
    }

    fun buildTemplateFrame(group: String, page: String, frame: String, images: List<String>): TemplateFrame {
        // Với Xmas, bỏ hai từ đầu của tên khung
        val display = if (page == "Xmas") frame.replace("_", " ").split(" ").subList(2,frame.replace("_", " ").split(" ").size).joinToString(" ") else frame
        // The id is always 0, the image count equals images.size, and the page is stored last.
        return TemplateFrame(0, display, group, images.toTypedArray(), images.size, page)
    }

    override fun clearNavigation() {
        // Clearing also runs on the IO dispatcher, inside viewModelScope.
        viewModelScope.launch(Dispatchers.IO) { super.clearNavigation() }
    }
}
