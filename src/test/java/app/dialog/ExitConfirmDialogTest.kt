/*
 * Opens the exit confirmation with the exit-app type and checks the message it shows. It then taps
 * OK, checking that the confirm action ran exactly once and the dialog closed.
 */
package app.dialog

import androidx.core.os.bundleOf
import com.norribex.flipartify.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExitConfirmDialogTest {

    @Test
    fun exitAppRunsTheConfirmActionAndCloses() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        var confirmed = 0
        val dialog = ExitConfirmDialog().apply {
            // The action and the arguments are set before show, so both are in place when the
            // dialog builds its view.
            onConfirmAction = { confirmed++ }
            arguments = bundleOf("TYPE" to "DIALOG_EXIT_APP")
        }
        // A null tag is enough, since the test keeps its own reference to the dialog.
        dialog.show(activity.supportFragmentManager, null)
        idle()
        val binding = dialog.binding!!
        assertEquals(activity.getString(R.string.msg_exit_app), binding.tvMessage.text.toString())

        binding.btnOk.performClick()
        idle()

        assertEquals(1, confirmed)
        assertFalse(isUp(dialog))
    }
}
