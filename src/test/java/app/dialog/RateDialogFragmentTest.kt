/*
 * Walks the rate dialog through a two-star pick. The feedback box appears, and the first tap on
 * the button sends the typed text and the rating. A later tap runs the skip action instead.
 */
package app.dialog

import android.view.View
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Rate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateDialogFragmentTest {

    @Test
    fun lowRatingSendsTheFeedbackThenSkips() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val rated = mutableListOf<Pair<String?, Int>>()
        var skipped = 0
        val dialog = RateDialogFragment()
        dialog.rateCallback = { message, rating -> rated.add(message to rating) }
        dialog.onSkip = { skipped++ }
        dialog.show(activity.supportFragmentManager, "RattingDialog")
        idle()
        val binding = dialog.binding!!

        // A two-star pick, as the star row reports it, opens the feedback box.
        dialog.rateAdapter.onSelect(Rate(2))
        assertEquals(View.VISIBLE, binding.editRate.visibility)
        binding.editRate.setText("Too slow")
        binding.btnRate.performClick()
        idle()

        // rateCallback gets the typed message together with the star count from the picked Rate.
        assertEquals(listOf<Pair<String?, Int>>("Too slow" to 2), rated)
        // After the report the button text is checked against the send string.
        assertEquals(activity.getString(R.string.send), binding.btnRate.text.toString())

        // A second tap, later than the click debounce.
        idleFor(1_000)
        binding.btnRate.performClick()
        idle()
        // The second tap reaches onSkip exactly once.
        assertEquals(1, skipped)
    }
}
