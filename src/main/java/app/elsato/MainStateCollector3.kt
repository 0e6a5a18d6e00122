/*
 * Collects the shared view model's templates flow into a MainStateCollector2 until collection
 * stops.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment

class MainStateCollector3(
    val mainFragment: MainFragment
) {
    suspend fun collect() {
        mainFragment.sharedViewModel.templates.collect(MainStateCollector2(mainFragment, 1))
    }
}
