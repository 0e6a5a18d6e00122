package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until the delete-confirmation flag's flow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToLayoutFlowCollector(fragment: ElsaToFragment) {
    fragment.viewModel().visible.collect(ElsaToStateCollector(fragment, 7))
}
