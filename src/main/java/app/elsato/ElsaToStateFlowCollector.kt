/*
 * Collects the state flow until it completes or the coroutine is cancelled.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

suspend fun ElsaToStateFlowCollector(fragment: ElsaToFragment) {
    fragment.elsaToStateViewModel.stateFlow.collect(ElsaToStateCollector(fragment, 0))
}
