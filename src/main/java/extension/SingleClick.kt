package extension

import android.os.SystemClock
import android.view.View

/**
 * The screens' click listener: taps that come within 500 ms of the last handled one are dropped, so a double
 * tap opens a screen or dialog once.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 500L) {
            lastClick = now
            onClick(view)
        }
    }
}
