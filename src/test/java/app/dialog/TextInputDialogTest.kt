/*
 * Tests the text input dialog, opened by showDialog with a name, colour 0 and edit mode off. Typed
 * text goes to onInsert and closes the dialog. Blank text shows a toast and keeps it open. A
 * preset name turns it into a rename with the field filled in.
 */
package app.dialog

import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextInputDialogTest {

    private fun showDialog(name: String = ""): TextInputDialog {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        // Every test passes IS_EDIT false; only the name varies, empty by default.
        val dialog = TextInputDialog().apply { arguments = bundleOf("NAME" to name, "COLOR" to 0, "IS_EDIT" to false) }
        dialog.show(activity.supportFragmentManager, "InsertTextDialog")
        idle()
        return dialog
    }

    @Test
    fun insertHandsOverTheTypedTextAndCloses() {
        val dialog = showDialog()
        val inserted = mutableListOf<String>()
        var dismissed = false
        dialog.onInsert = { inserted.add(it) }
        // onDismissed is set too, to check that inserting also fires it.
        dialog.onDismissed = { dismissed = true }

        dialog.binding!!.editText.setText("Hello")
        dialog.binding!!.btnInsert.performClick()
        idle()

        assertEquals(listOf("Hello"), inserted)
        assertTrue(dismissed)
        assertFalse(isUp(dialog))
    }

    @Test
    fun blankTextIsRefusedWithAToast() {
        val dialog = showDialog()
        val inserted = mutableListOf<String>()
        dialog.onInsert = { inserted.add(it) }

        // Three spaces count as blank, not as text.
        dialog.binding!!.editText.setText("   ")
        dialog.binding!!.btnInsert.performClick()
        // Moves the clock 300 ms rather than just idling, so anything the tap posts with a short
        // delay also runs before the checks.
        idleFor(300)

        assertTrue(inserted.isEmpty())
        assertTrue(isUp(dialog))
        // ShadowToast gives the text of the last toast shown, which must be the enter-name string.
        assertEquals(dialog.getString(com.norribex.flipartify.R.string.enter_name), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNameOutsideEditModeIsARename() {
        // As the movie list opens it for a movie's name.
        val dialog = showDialog("Cat walk")

        assertEquals(dialog.getString(com.norribex.flipartify.R.string.rename), dialog.binding!!.titleView.text.toString())
        // The name argument fills the edit field as well as switching the title.
        assertEquals("Cat walk", dialog.binding!!.editText.text.toString())
    }
}
