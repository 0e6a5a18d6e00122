package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until recentFlow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToRecentFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToStateViewModel.recentFlow.collect(ElsaToStateCollector(fragment, 4))
}
