/*
 * Collects the result view model's settings flow into a kind-0 ResultStateCollector, which tracks
 * the save count.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ResultFragment

internal class CollectResultStateLambda(@JvmField val fragment: ResultFragment) {
    suspend operator fun invoke() {
        this.fragment.viewModel.settings.collect(ResultStateCollector(this.fragment, 0))
    }
}
