/*
 * Tests the no-internet dialog. A network arriving through the connectivity callbacks it
 * registered closes the dialog and clears its static flag. Its button starts the internet
 * connectivity settings panel for a result.
 */
package app.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class TurnOnDialogFragmentTest {

    @Test
    fun closesWhenTheNetworkComesBackAndCanShowAgain() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        // As BaseBindingScreenFragment opens it.
        TurnOnDialogFragment.isShowing = true
        val dialog = TurnOnDialogFragment()
        dialog.show(activity.supportFragmentManager, "INTERNET_DIALOG")
        idle()

        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network = ShadowNetwork.newInstance(1)
        // Calls onAvailable on every callback registered with the shadowed ConnectivityManager,
        // which includes the dialog's own.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        idle()

        assertFalse(isUp(dialog))
        assertFalse(TurnOnDialogFragment.isShowing)
    }

    @Test
    fun buttonOpensTheConnectionSettings() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val dialog = TurnOnDialogFragment()
        dialog.show(activity.supportFragmentManager, "INTERNET_DIALOG")
        idle()

        dialog.binding!!.btnTurnOn.performClick()
        idle()

        // The intent is read from the activity's started-for-result record, so the button must
        // start it for a result through the host activity.
        assertEquals(
            "android.settings.panel.action.INTERNET_CONNECTIVITY",
            shadowOf(activity).nextStartedActivityForResult.intent.action
        )
    }
}
