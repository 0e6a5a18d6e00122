package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToStateObserver(val fragment: ElsaToFragment) {
    suspend fun observe() {
        // Suspends while collecting the rendered-frame state. Each emission goes to collector kind 1.
        fragment.viewModel().ui.collect(ElsaToStateCollector(fragment, 1))
    }
}
