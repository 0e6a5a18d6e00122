/*
 * Each call keeps its own last-run timestamp, captured in the listener.
 */
package extension

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL = 1000L

/**
 * A click listener that runs [action] once for a burst of taps: a tap within a second of the last one that ran
 * is ignored, so a double tap does not navigate or save twice.
 */
fun View.setOnSingleClickListener(action: (View) -> Any?) {
    // Starting one interval in the past lets the very first tap run even just after boot, when
    // elapsedRealtime is still under a second.
    var lastClick = -SINGLE_CLICK_INTERVAL
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            action(view)
        }
    }
}
