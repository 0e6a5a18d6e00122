package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep

@Keep
sealed class ProgressBarState
{

}

/** The loading overlay is hidden. */
object UiStateReady : ProgressBarState()
