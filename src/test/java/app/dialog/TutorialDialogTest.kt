/*
 * Checks that tapping ready on the tutorial dialog reports true to onResult once and closes the
 * dialog.
 */
package app.dialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialDialogTest {

    @Test
    fun readyReportsTrueAndCloses() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = TutorialDialog()
        dialog.onResult = { results.add(it) }
        dialog.show(activity.supportFragmentManager, null)
        idle()

        dialog.binding!!.tvReady.performClick()
        idle()

        // Exactly one result, and it is true.
        assertEquals(listOf(true), results)
        assertFalse(isUp(dialog))
    }
}
