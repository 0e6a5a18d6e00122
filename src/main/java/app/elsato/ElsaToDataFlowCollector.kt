package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until the export status flow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToDataFlowCollector(fragment: ElsaToFragment) {
    fragment.viewModel().status.collect(ElsaToStateCollector(fragment, 3))
}
