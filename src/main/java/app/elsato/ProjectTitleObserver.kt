/*
 * Suspends collecting the search-query flow; each value goes to project collector kind 2, which
 * sets the project name.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

class ProjectTitleObserver(val fragment: ProjectFragment) {
    suspend fun observe() {
        fragment.formatViewModel.searchQuery.collect(ProjectStateCollector(fragment, 2))
    }
}
