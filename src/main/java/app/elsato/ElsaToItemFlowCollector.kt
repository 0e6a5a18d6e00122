package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until the shape-guide flag's flow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToItemFlowCollector(fragment: ElsaToFragment) {
    fragment.viewModel().repository.fourthFlow.collect(ElsaToStateCollector(fragment, 6))
}
