package extension

import android.os.SystemClock
import android.view.View

/**
 * The screens' click listener: taps that come within [interval] ms of the last handled one are dropped, so a
 * double tap opens a screen or dialog once.
 */
fun View.setOnSingleClickListener(interval: Long = 500L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            onClick(view)
        }
    }
}
