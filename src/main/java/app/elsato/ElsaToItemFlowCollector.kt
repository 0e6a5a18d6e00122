package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until itemFlow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToItemFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToViewModel.itemFlow.collect(ElsaToStateCollector(fragment, 6))
}
