/*
 * Collects the saved-colors flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

suspend fun ProjectEditFlowCollector(fragment: ProjectFragment) {
    fragment.formatViewModel.savedColors.collect(ProjectStateCollector(fragment, 5))
}
