/*
 * Resizes a preview dot's layout params to a square of the pen size in pixels, capped at 40dp.
 */
package popup

import android.view.View

/** Sizes the popups' preview dot to the pen size, up to the 40dp its box holds. */
object SizePreview {
    fun show(dot: View, size: Int) {
        // At density 2.0 the cap is 80 px, so size 100 draws an 80 px dot and size 0 a 1 px one.
        val max = (40 * dot.resources.displayMetrics.density).toInt()
        val side = size.coerceIn(1, max)
        dot.layoutParams = dot.layoutParams.apply {
            width = side
            height = side
        }
    }
}
