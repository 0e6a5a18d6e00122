/*
 * Feeds the activity's progress flow into a kind-0 EventCollector, which drives its progress
 * overlay.
 */
package app.flow

import com.norribex.flipartify.MainActivity

internal class MainStateCollector(
    private val activity: MainActivity
) {
    suspend fun collectState() {
        activity.homeViewModel.value.progress.collect(EventCollector(activity, 0))
    }
}
