package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToStateCollector2 {

    private val fragment: ElsaToFragment

    constructor(fragment2: ElsaToFragment) {
        this.fragment = fragment2
    }

    /**
     * Suspends while collecting the new text layers, passing each value to the shared collector built with
     * type 10.
     */
    suspend operator fun invoke() {
        fragment.viewModel().textLayer.collect(ElsaToStateCollector(fragment, 10))
    }

}
