/*
 * Collects the error flow until completion or coroutine cancellation.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

suspend fun ProjectRecentFlowCollector(fragment: ProjectFragment) {
    fragment.formatViewModel.error.collect(ProjectStateCollector(fragment, 3))
}
