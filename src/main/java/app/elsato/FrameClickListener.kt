package app.elsato

import android.view.View
import androidx.lifecycle.viewModelScope
import app.editor.TemplateViewModel2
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

    /**
     * Action 0 only closes; any other action applies the template or changes the fps selection,
     * then logs "pj_fps_select".
     */
    override fun invoke(view: View) {
        when (action) {
            0 -> fragment.viewModel.close()
            else -> {
                if (fragment.settings.template != null) {
                    fragment.settings.template?.let { template ->
                        with(fragment.viewModel) {
                            // fps is read on the click thread, so the background work uses the
                            // value at click time.
                            val fps = fragment.fps
                            viewModelScope.launch(Dispatchers.IO) {
                                applyTemplate(template, fps)
                            }
                        }
                    }

                    fragment.analytics.logEvent("template_detail_try", null)
                } else {
                    // Choosing the fps already in settings first selects 0, then selects fps
                    // again.
                    if (fragment.fps == fragment.settings.fps)
                        with(fragment.templateViewModel2.value as TemplateViewModel2) {
                            viewModelScope.launch(Dispatchers.IO) { selectFps(0) }
                        }
                    with(fragment.templateViewModel2.value as TemplateViewModel2) {
                        val fps = fragment.fps
                        viewModelScope.launch(Dispatchers.IO) { selectFps(fps) }
                    }
                    // Closes without waiting for the launched selection to finish.
                    fragment.viewModel.close()
                }

                  // Logged in both branches of a non-zero action.
                  fragment.analytics.logEvent(
                        "pj_fps_select",
                        hashMapOf<String, String?>(Pair("fps", fragment.fps.toString())))
                    }

        }
    }
}
