/*
 * Collects the topic view model's templates until completion or coroutine cancellation.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateHeaderFlowCollector(fragment: TemplateFragment) {
    fragment.topicViewModel.templates.collect(TemplateStateCollector(fragment, 1))
}
