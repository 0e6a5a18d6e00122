/*
 * Handles callbacks for the template screen, dispatching on the kind given at construction. Kind 0
 * selects the first template if there is one. Kind 1 marks onboarding progress, then starts
 * category setup and a template scan on the IO dispatcher. Other kinds take a Boolean, as the
 * tutorial dialog's result does: when true they show the guide for the first template, and in
 * every case they start a repository refresh.
 */
package app.elsato

import android.view.View
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.databinding.GuideBinding
import app.editor.RepositoryRefreshJob
import app.editor.SetCategoriesJob
import app.editor.TemplateScanTask
import com.norribex.flipartify.data.reponse.ProgressBarState
import com.norribex.flipartify.ui.fragment.TemplateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateCallback(val fragment: TemplateFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // getOrNull keeps an empty list from throwing; nothing is selected then.
                val t = fragment.templateItems.getOrNull(0)
                if (t != null) fragment.selectTemplate(0, t)
            }

            1 -> {
                // Progress is updated before either background job is launched.
                fragment.topicViewModel.updateProgress(ProgressBarState.OnboardingEvent)

                val categoriesModel = fragment.topicViewModel
                categoriesModel.viewModelScope.launch(Dispatchers.IO, block = SetCategoriesJob(categoriesModel, null) as suspend CoroutineScope.() -> Unit)
                val scanModel = fragment.topicViewModel
                scanModel.viewModelScope.launch(Dispatchers.IO) { TemplateScanTask(scanModel).run() }
            }

            else -> {
                val isFirst = value as Boolean
                if (isFirst) {
                    // A null binding skips the guide, but the refresh below still runs.
                    val b = fragment.binding as GuideBinding?
                    b?.let { binding ->
                        binding.groupGuide.visibility = View.VISIBLE

                        fragment.templateItems.firstOrNull()?.name?.let { binding.label.text = it }
                        fragment.templateItems.firstOrNull()?.level?.let { binding.tvLevel.text = it }

                        val anim = fragment.templateItems.firstOrNull()?.animation
                        // The same drawable is shown and then started, so the guide plays the
                        // first template's animation; with no animation the image is cleared.
                        binding.image.setImageDrawable(anim)
                        binding.image.clipToOutline = true

                        fragment.templateItems.firstOrNull()?.animation?.start()
                    }
                }
                // The refresh runs whether or not the guide was shown.
                val templateModel = fragment.templateViewModel
                templateModel.viewModelScope.launch(Dispatchers.IO) { RepositoryRefreshJob(templateModel).run() }
            }
        }
    }
}
