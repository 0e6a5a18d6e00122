/*
 * Suspends collecting the page-size flow; each value goes to project collector kind 0, the count
 * text.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

class ProjectCountObserver(val fragment: ProjectFragment) {
    suspend fun observe() {
        fragment.formatViewModel.pageSize.collect(ProjectStateCollector(fragment, 0))
    }
}
