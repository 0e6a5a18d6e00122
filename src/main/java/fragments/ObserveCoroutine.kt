/*
 * Starts every template page collector in its own child coroutine each time the page's view
 * lifecycle reaches CREATED, and cancels them all together when it drops below that state.
 */
package fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.elsato.TemplateDetailFlowCollector
import app.elsato.TemplateFlowObserver
import app.elsato.TemplateHeaderFlowCollector
import app.elsato.TemplateItemFlowCollector
import app.elsato.TemplateLayoutFlowCollector
import app.elsato.TemplateOptionsFlowCollector
import app.elsato.TemplateVisibilityFlowCollector
import com.norribex.flipartify.ui.fragment.TemplateFragment
import kotlinx.coroutines.launch

/**
 * The template page's collectors, side by side while its view exists: the tutorial flag, the
 * saved positions (before the lists, which read them), the categories, then the templates and
 * their animations.
 */
class ObserveCoroutine(val fragment: TemplateFragment) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so invoke must run in a
        // coroutine that can wait that long.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each launch is a sibling coroutine, so one collector suspending does not hold back
            // the others.
            launch { TemplateFlowObserver(fragment).observe() }
            launch { TemplateHeaderFlowCollector(fragment) }
            launch { TemplateOptionsFlowCollector(fragment) }
            launch { TemplateDetailFlowCollector(fragment) }
            launch { TemplateVisibilityFlowCollector(fragment) }
            launch { TemplateItemFlowCollector(fragment) }
            launch { TemplateLayoutFlowCollector(fragment) }
        }
    }
}
