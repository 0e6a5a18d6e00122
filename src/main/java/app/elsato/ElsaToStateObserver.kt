package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToStateObserver(val fragment: ElsaToFragment) {
    suspend fun observe() {
        // Suspends while collecting view-model state. Each emission goes to collector kind 1.
        fragment.elsaToViewModel.state.collect(ElsaToStateCollector(fragment, 1))
    }
}
