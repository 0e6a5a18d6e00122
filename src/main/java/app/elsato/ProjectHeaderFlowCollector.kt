/*
 * Collects the templates flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

suspend fun ProjectHeaderFlowCollector(fragment: ProjectFragment) {
    fragment.formatViewModel.templates.collect(ProjectStateCollector(fragment, 4))
}
