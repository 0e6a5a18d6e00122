/*
 * Collects the template view model's templates until completion or coroutine cancellation.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateItemFlowCollector(fragment: TemplateFragment) {
    fragment.templateViewModel.templates.collect(TemplateStateCollector(fragment, 5))
}
