/*
 * Feeds each value of the shared view model's loading flow into the fragment's pendingRestore
 * flag.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment

class MainSettingsCollector {

    private val fragment: MainFragment

    constructor(fragment2: MainFragment) {
        this.fragment = fragment2
    }

    suspend operator fun invoke() {
        // The collect call suspends for as long as the flow emits.
        fragment.sharedViewModel.loading.collect(MainStateCollector2(fragment, 0))
    }

}
