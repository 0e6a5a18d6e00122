/*
 * Passes each value of the activity's art flow to EventCollector kind 7 until cancelled.
 */
package app.dialog

import app.flow.EventCollector

suspend fun MakeMovieDialog.collectViewState() {
    activityViewModel.art.collect(EventCollector(this, 7))
}
