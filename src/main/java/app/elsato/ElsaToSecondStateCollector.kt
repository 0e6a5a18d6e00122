package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToSecondStateCollector {

    private val fragment: ElsaToFragment

    constructor(fragment2: ElsaToFragment) {
        this.fragment = fragment2
    }

    /**
     * Collects the new text layers too and hands each value to the shared collector with type 11,
     * which selects it on the frame's layer overlay.
     */
    suspend operator fun invoke() {
        fragment.viewModel().textLayer.collect(ElsaToStateCollector(fragment, 11))
    }

}
