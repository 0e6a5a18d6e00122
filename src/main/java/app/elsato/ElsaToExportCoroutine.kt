package app.elsato

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.editor.ExportMovieTask
import app.editor.GifExporter
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElsaToExportCoroutine(
    val activity: FragmentActivity,
    val elsaToFragment: ElsaToFragment,
    val type: String,
    val name: String,
    val frameDelay: Int,
    val bitmaps: List<Bitmap>
) {
    /**
     * The fullscreen ad is requested before the make-movie dialog closes and the export starts.
     */
    suspend fun export() {
        FullscreenManager.loadPlacement(activity, "inter_movie", true)
        FullscreenManager.show(activity, "inter_movie")
        val loadingDialog = elsaToFragment.makeMovieDialog
        loadingDialog?.dismiss()
        // The reference is cleared so a later dismiss cannot hit this dialog again, and the next
        // export builds a new one.
        elsaToFragment.makeMovieDialog = null

        // The match is case-sensitive, and any other type exports nothing after the ad.
        when (type) {
            "GIF" -> {
                val viewModel = elsaToFragment.viewModel()
                val exporter = GifExporter(viewModel, name, frameDelay, bitmaps)
                viewModel.viewModelScope.launch(Dispatchers.IO) { exporter() }
            }
            "MP4" -> {
                val viewModel2 = elsaToFragment.viewModel()
                val exporter2 = ExportMovieTask(viewModel2, name, bitmaps, null)
                viewModel2.viewModelScope.launch(Dispatchers.IO, block = exporter2 as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
