package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UrlCheckViewModel : BaseViewModel() {
    @JvmField val templatesState = MutableStateFlow<List<Any>>(emptyList())
    val templates = templatesState

    /**
     * The check runs once, when the view model is created, on the IO dispatcher.
     */
    init {
        viewModelScope.launch(Dispatchers.IO, block = LoadBackgroundsJob(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Gửi yêu cầu HEAD tới [url]; trả về `true` nếu máy chủ trả mã 200,
     * `false` nếu mã khác hoặc có lỗi.
     */
    fun isUrlReachable(url: String): Boolean {
        var reachable = false
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Redirects are not followed for this probe, so a 3xx response returns false.
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            if (connection.responseCode == 200) {
                reachable = true
            }
        } catch (e: Exception) {
        }
        return reachable
    }
}
