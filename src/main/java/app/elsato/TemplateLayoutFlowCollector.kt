/*
 * Collects the animations flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

suspend fun TemplateLayoutFlowCollector(fragment: TemplateFragment) {
    fragment.templateViewModel.animations.collect(TemplateStateCollector(fragment, 6))
}
