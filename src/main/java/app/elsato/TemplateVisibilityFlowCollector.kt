/*
 * Collects the xmas flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateVisibilityFlowCollector(fragment: TemplateFragment) {
    fragment.topicViewModel.xmas.collect(TemplateStateCollector(fragment, 2))
}
