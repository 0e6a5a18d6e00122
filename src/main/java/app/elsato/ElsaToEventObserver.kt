package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToEventObserver(val fragment: ElsaToFragment) {
    suspend fun observe() {
        // Suspends while collecting the make-movie previews. Each list goes to collector kind 2.
        fragment.viewModel().previews.collect(ElsaToStateCollector(fragment, 2))
    }
}
