package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToSecondStateCollector {

    private val fragment: ElsaToFragment

    constructor(fragment2: ElsaToFragment) {
        this.fragment = fragment2
    }

    /**
     * Collects eventFlow rather than stateFlow and hands each value to the shared collector with
     * type 11.
     */
    suspend operator fun invoke() {
        fragment.getElsaToViewModel().eventFlow.collect(ElsaToStateCollector(fragment, 11))
    }

}
