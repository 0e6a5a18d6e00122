/*
 * Collects the background view model's templates flow into an EventCollector of kind 8, suspending
 * until the flow ends or the caller is cancelled.
 */
package app.elsato

import app.flow.EventCollector
import com.norribex.flipartify.ui.fragment.BackgroundFragment

internal class CollectBackgroundLambda(@JvmField val fragment: BackgroundFragment) {
    suspend operator fun invoke() {
        this.fragment.backgroundViewModel.templates.collect(EventCollector(this.fragment, 8))
    }
}
