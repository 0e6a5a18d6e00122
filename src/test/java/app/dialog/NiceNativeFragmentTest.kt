/*
 * Checks that the success dialog's nice button ignores a tap right after opening. Once the main
 * looper clock has moved two seconds, a tap is counted.
 */
package app.dialog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NiceNativeFragmentTest {

    @Test
    fun niceWorksOnlyAfterTheDelay() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        var clicks = 0
        val dialog = NiceNativeFragment()
        dialog.onNiceClick = { clicks++ }
        dialog.show(activity.supportFragmentManager, "SuccessDialog")
        idle()

        dialog.binding!!.btnNice.performClick()
        idle()
        // The early tap is not queued for later: the count stays 0 here and is 1, not 2, after the
        // second tap.
        assertEquals(0, clicks)

        idleFor(2_000)
        dialog.binding!!.btnNice.performClick()
        idle()
        assertEquals(1, clicks)
    }
}
