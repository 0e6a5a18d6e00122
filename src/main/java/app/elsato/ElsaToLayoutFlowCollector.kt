package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until layoutFlow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToLayoutFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToViewModel.layoutFlow.collect(ElsaToStateCollector(fragment, 7))
}
