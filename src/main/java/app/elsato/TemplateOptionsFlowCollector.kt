/*
 * Collects the frame list flow until completion or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateOptionsFlowCollector(fragment: TemplateFragment) {
    fragment.topicViewModel.frameList.collect(TemplateStateCollector(fragment, 3))
}
