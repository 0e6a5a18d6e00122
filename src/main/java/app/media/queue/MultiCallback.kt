package app.media.queue

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import app.ui.adapter.ActionHandler
import app.dialog.CropImageDialog
import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * kind selects the branch and the expected type of target. A mismatched target throws
 * ClassCastException. Kind 2: the editor's picked picture goes to the crop dialog.
 */
class MultiCallback(
    private val target: Any?,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                // A null result returns before any dialog is created.
                val uri = result as Uri? ?: return
                val dialog = CropImageDialog()

                dialog.arguments = bundleOf(
                    "RATIO" to "1:1",
                    "URI" to uri.toString()
                )

                val fragment = target as ElsaToFragment
                // Show the crop dialog unless it is already shown
                if (!dialog.isShowing) {
                    fragment.childFragmentManager
                        .beginTransaction()
                        .add(dialog, "CropImageDialog")
                        .commitAllowingStateLoss()
                }

                // The commit runs later, so the callback is already set when the dialog attaches.
                // The cropped picture goes onto the current frame (ActionHandler mode 5).
                val onCropped = ActionHandler(5, fragment, dialog)
                dialog.callback = { bitmap -> onCropped(bitmap) }
            }
        }
    }
}
