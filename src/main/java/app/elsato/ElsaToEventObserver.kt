package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToEventObserver(val fragment: ElsaToFragment) {
    suspend fun observe() {
        // Suspends while collecting view-model events. Each event goes to collector kind 2.
        fragment.elsaToViewModel.events.collect(ElsaToStateCollector(fragment, 2))
    }
}
