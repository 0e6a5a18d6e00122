/*
 * Shows the delete-frame confirmation through DialogHelper and ticks don't-ask-again. OK is
 * ignored until the main looper clock has moved two seconds; after that it reports once and closes
 * the dialog.
 */
package app.dialog

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmActionFragmentTest {

    @Test
    fun deleteFrameConfirmsAfterTheDelayWithTheDontAskAgainFlag() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        DialogHelper.showConfirmDialog(activity, "DELETE_FRAME", true) { results.add(it) }
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("NotifyDialog") as ConfirmActionFragment
        val binding = dialog.binding!!
        assertEquals(View.VISIBLE, binding.layoutShow.visibility)

        // "Don't ask again" ticked; OK is not live before the 2 s delay.
        binding.layoutShow.performClick()
        binding.btnOk.performClick()
        idle()
        // The early tap must neither report nor close the dialog.
        assertTrue(results.isEmpty())
        assertTrue(isUp(dialog))

        idleFor(2_000)
        binding.btnOk.performClick()
        idle()

        // With the row ticked the callback gets false, and only once despite two taps on OK.
        assertEquals(listOf(false), results)
        assertFalse(isUp(dialog))
        // isShowing is static, so it is checked after the dialog itself has gone.
        assertFalse(ConfirmActionFragment.isShowing)
    }
}
