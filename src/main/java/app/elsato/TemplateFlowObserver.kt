/*
 * Suspends collecting the template model's data source; each value goes to template collector kind
 * 0, the tutorial check.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

class TemplateFlowObserver(val fragment: TemplateFragment) {
    suspend fun observe() {
        fragment.templateViewModel.dataSource.collect(TemplateStateCollector(fragment, 0))
    }
}
