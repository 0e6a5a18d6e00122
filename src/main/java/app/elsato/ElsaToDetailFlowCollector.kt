package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until the eraser-guide flag's flow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToDetailFlowCollector(fragment: ElsaToFragment) {
    fragment.viewModel().repository.thirdFlow.collect(ElsaToStateCollector(fragment, 5))
}
