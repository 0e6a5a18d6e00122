/*
 * Runs ElsaToCreatedCollector for the fragment's view lifecycle. It suspends until that view
 * lifecycle is destroyed, and its work is cancelled then.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToLifecycleCollector {

    private val fragment: ElsaToFragment

    constructor(fragment2: ElsaToFragment) {
        this.fragment = fragment2
    }

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.getLifecycle().repeatOnLifecycle(Lifecycle.State.CREATED) {
            ElsaToCreatedCollector(fragment)()
        }
    }

}
