/*
 * Takes activity results for ProjectFragment and opens the crop dialog on the chosen image. Kind 0
 * expects a nullable Uri from the image picker, and other kinds expect a capture-success Boolean.
 */
package app.elsato

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.norribex.flipartify.ui.fragment.ProjectFragment

// kind 0 handles a picked image uri, other kinds the camera capture result
class ProjectResultListener(
    private val fragment: ProjectFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 0) {
            val uri = result as Uri?
            if (uri != null) {
                fragment.showCropDialog(uri)
            }
        } else {
            // On success the crop uses imageUri, set before the camera launched. A false result
            // opens nothing.
            val success = result as Boolean
            if (success) {
                fragment.imageUri?.let { fragment.showCropDialog(it) }
            }
        }
    }
}
