package app.elsato

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.editor.ExportMovieTask
import app.editor.GifExporter
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToExportCoroutine(
    val activity: FragmentActivity,
    val elsaToFragment: ElsaToFragment,
    val type: String,
    val name: String,
    val frameDelay: Int,
    val bitmaps: List<Bitmap>
) {
    /**
     * The fullscreen ad is requested before the loading dialog closes and the export starts.
     */
    suspend fun export() {
        FullscreenManager.loadPlacement(activity, "inter_movie", true)
        FullscreenManager.show(activity, "inter_movie")
        val loadingDialog = elsaToFragment.loadingDialog
        loadingDialog?.dismiss()
        // The reference is cleared so a later dismiss cannot hit this dialog again.
        elsaToFragment.loadingDialog = null

        // The match is case-sensitive, and any other type exports nothing after the ad.
        when (type) {
            "GIF" -> {
                val viewModel = elsaToFragment.editorViewModel
                val exporter = GifExporter(viewModel, name, frameDelay, bitmaps, null)
                M8.I_2.u(
                    androidx.lifecycle.Y.f(viewModel),
                    M8.S_2.b,
                    exporter,
                    2
                )
            }
            "MP4" -> {
                val viewModel2 = elsaToFragment.editorViewModel
                val exporter2 = ExportMovieTask(viewModel2, name, bitmaps, null)
                M8.I_2.u(
                    androidx.lifecycle.Y.f(viewModel2),
                    M8.S_2.b,
                    exporter2,
                    2
                )
            }
        }
    }
}
