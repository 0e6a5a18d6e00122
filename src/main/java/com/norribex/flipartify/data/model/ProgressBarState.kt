/*
 * Sealed root type for progress bar states, kept through code shrinking.
 */
package com.norribex.flipartify.data.model

import androidx.annotation.Keep

@Keep
sealed class ProgressBarState
