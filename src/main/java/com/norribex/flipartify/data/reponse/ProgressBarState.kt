package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep

/** What the activity's loading overlay shows (app.flow.EventCollector kind 0). */
@Keep
sealed class ProgressBarState
{
    /** The loading overlay is hidden. */
    object UiStateReady : ProgressBarState()

    /** The overlay shows with a percentage that counts up. */
    object UiStateFailed : ProgressBarState()

    /** The overlay shows with the plain loading text. */
    object OnboardingEvent : ProgressBarState()
}
