/*
 * Callback from the make-movie dialog that starts an export in the dialog's view lifecycle scope,
 * passing only the Bitmap entries of projects.
 */
package app.elsato

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.dialog.MakeMovieDialog
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.launch

class SaveProjectCallback(
    private val fragment: MakeMovieDialog,
    private val elsaToFragment: ElsaToFragment,
    private val projects: List<*>
) : Function3<String, Int, String, Unit> {
    override fun invoke(projectName: String, exportOption: Int, projectFormat: String) {
        val self = fragment
        val activity = self.getActivity()
        if (activity != null) {
            self.getViewLifecycleOwner().lifecycleScope.launch {
                // filterIsInstance drops null and non-Bitmap entries; ElsaToExportCoroutine takes
                // the format before the name, unlike invoke's order.
                ElsaToExportCoroutine(activity, elsaToFragment, projectFormat, projectName, exportOption, projects.filterIsInstance<Bitmap>()).export()
            }
        }
    }
}
