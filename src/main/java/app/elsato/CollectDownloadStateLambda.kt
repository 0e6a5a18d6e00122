/*
 * Collects the result view model's event flow into a kind-1 ResultStateCollector, which handles
 * download states.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ResultFragment

internal class CollectDownloadStateLambda(@JvmField val fragment: ResultFragment) {
    suspend operator fun invoke() {
        this.fragment.viewModel.event.collect(ResultStateCollector(this.fragment, 1))
    }
}
