package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.delay

// Waits the given number of minutes, then hands control back to the fragment.
internal suspend fun ElsaToDelaySuspendLambda(minutes: Int, fragment: ElsaToFragment) {
    // Minutes to milliseconds as a Long: 2 minutes waits 120000 ms.
    delay(minutes * 60 * 1000L)
    ElsaToFragment.onDelayElapsed(fragment, minutes)
}
