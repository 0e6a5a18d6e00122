/*
 * Suspends collecting the selection flow; each value goes to project collector kind 1.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment

class ProjectBackgroundObserver(val fragment: ProjectFragment) {
    suspend fun observe() {
        fragment.formatViewModel.selection.collect(ProjectStateCollector(fragment, 1))
    }
}
