package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until dataFlow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToDataFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToViewModel.dataFlow.collect(ElsaToStateCollector(fragment, 3))
}
