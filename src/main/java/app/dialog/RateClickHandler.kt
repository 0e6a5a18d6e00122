/*
 * Function object used both as the rating list's selection callback (mode 0) and as the rate
 * button's click listener (any other mode). In both roles it updates state on the owning
 * RateDialogFragment.
 */
package app.dialog

import android.view.View

import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Rate

class RateClickHandler(
    private val owner: RateDialogFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val rate = arg as Rate
                owner.selectedRating = rate.point
                // A rating of 1 or 2 reveals the feedback box. Picking a higher rating afterwards
                // does not hide it again.
                if (rate.point<=2) {
                    owner.binding!!.editRate.visibility = View.VISIBLE
                }
                Unit
            }
            else -> {
                val view = arg as View
                // The button text marks the step. On the first press the text is "rate us", so the
                // dialog switches to the thank-you view and reports message and rating: picking 2
                // and typing text gives rateCallback(text, 2), and the button then reads Send. On
                // the next press the check fails and onSkip is called.
                if (owner.binding!!.btnRate.text == owner.getString(R.string.rate_us)) {
                    owner.binding!!.apply {
                        ivAppIcon.setImageResource(R.drawable.send_feedback_icon)
                        tvRateApp.text = owner.getString(R.string.thanks_for_feedback)
                        editRate.visibility = View.GONE
                        rcvRatting.visibility = View.GONE
                        btnRate.text = owner.getString(R.string.send)
                    }
                    owner.rateCallback?.invoke(owner.message, owner.selectedRating)
                } else {
                    owner.onSkip()
                }
                Unit
            }
        }
    }
}
