package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until detailFlow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToDetailFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToViewModel.detailFlow.collect(ElsaToStateCollector(fragment, 5))
}
