/*
 * Handles a click on the frame screen by its action code: 0 only navigates back, and any other
 * code uses the fragment's current fps. If the settings hold a template frame, it opens that
 * template with the fps and logs a try event. Without one, it stores the fps through SetIntJob and
 * navigates back.
 */
package app.elsato

import android.view.View
import androidx.lifecycle.viewModelScope
import app.editor.OpenTemplateJob
import app.editor.SetIntJob
import kotlinx.coroutines.CoroutineScope
import com.norribex.flipartify.ui.fragment.FrameFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener for frame actions.
 */
class FrameClickListener(
    private val fragment: FrameFragment,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> fragment.navigateBack()
            else -> {
                if (fragment.settings.templateFrame != null) {
                    fragment.settings.templateFrame?.let { template ->
                        with(fragment.viewModel) {
                            val fps = fragment.fps
                            // Runs on an IO thread inside viewModelScope, so the job is cancelled
                            // if the view model is cleared before it finishes.
                            viewModelScope.launch(Dispatchers.IO) {
                                OpenTemplateJob(this@with, template, fps).run()
                            }
                        }
                    }

                    fragment.analytics.logEvent("template_detail_try", null)
                } else {
                    // The chosen fps goes to the shared model, where the project screen reads it.
                    with(fragment.templateViewModel) {
                        val fps = fragment.fps
                        viewModelScope.launch(Dispatchers.IO, block = SetIntJob(this, fps, null) as suspend CoroutineScope.() -> Unit)
                    }
                    fragment.navigateBack()
                }

                  // Logged for every non-zero action after either branch, with the fps sent as a
                  // string.
                  fragment.analytics.logEvent(
                        "pj_fps_select",
                        hashMapOf<String, Any>(Pair("fps", fragment.fps.toString())))
                    }

        }
    }
}
