/*
 * Collects the drafts flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateDetailFlowCollector(fragment: TemplateFragment) {
    fragment.templateViewModel.drafts.collect(TemplateStateCollector(fragment, 4))
}
