/*
 * Handles clicks on the background screen. Kind 0 only navigates back. Any other kind starts a
 * background-load job on the shared view model's scope with the IO dispatcher, then navigates back
 * and logs an analytics event.
 */
package app.elsato

import android.view.View
import androidx.lifecycle.viewModelScope
import app.editor.LoadBackgroundJob
import com.norribex.flipartify.ui.fragment.BackgroundFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BackgroundClickListener(
    @JvmField val fragment: BackgroundFragment,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.navigateBack()
            else -> {
                // The fragment's values are read here, at click time, and handed to the job as
                // they are at that moment.
                val sharedVm = fragment.sharedViewModel
                val bg = fragment.background
                val imageUrl = fragment.selectedImageUrl
                // Applies the selected background off the main thread
                sharedVm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = LoadBackgroundJob(sharedVm, bg, imageUrl, null) as suspend CoroutineScope.() -> Unit
                )
                // launch returns at once, so the screen closes without waiting for the background
                // job to finish.
                fragment.navigateBack()
                fragment.analytics.logEvent("pj_background_default_apply", null)
            }
        }
    }

}
