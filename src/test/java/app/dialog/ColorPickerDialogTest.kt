/*
 * Drives the colour picker dialog inside a Robolectric host activity. It opens with a starting
 * colour and one saved colour, picks red, taps the add slot, then closes. Along the way it checks
 * the adapter items and both callbacks.
 */
package app.dialog

import android.graphics.Color
import androidx.core.os.bundleOf
import com.norribex.flipartify.data.model.ColorPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorPickerDialogTest {

    @Test
    fun plusSlotAddsThePickedColourAndClosingReportsIt() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val saved = ColorPicker(color = "#FF00FF00")
        val dialog = ColorPickerDialog().apply {
            arguments = bundleOf(
                "COLOR_PICKER" to "#FF0000FF",
                "COLOR_LIST" to arrayOf(saved),
                "IS_INIT" to true
            )
        }
        val added = mutableListOf<ColorPicker>()
        val closed = mutableListOf<ColorPicker>()
        dialog.selectCallback = { added.add(it) }
        dialog.dismissCallback = { closed.add(it) }
        dialog.show(activity.supportFragmentManager, "ColorPickerDialog")
        idle()
        // Before any pick, the list is the null add slot followed by the saved colours.
        assertEquals(listOf(null, saved), dialog.adapter.items)

        // The user picks red on the palette (as a touch does: the pure colour, then the listener),
        // then taps the "+" slot (the list's null item).
        dialog.binding!!.colorPickerView.pureColor = Color.RED
        dialog.binding!!.colorPickerView.fireColorListener(Color.RED, true)
        // Tapping the null item is what adds a colour; it passes through the adapter's own
        // onSelect, as a row tap would.
        dialog.adapter.onSelect(null)

        assertEquals(listOf("#FFFF0000"), added.map { it.color })
        // The new colour goes in right after the add slot, ahead of the saved one, and is the same
        // object selectCallback received.
        assertEquals(listOf(null, added[0], saved), dialog.adapter.items)

        dialog.binding!!.imgClose.performClick()
        idle()
        // Closing reports the colour now in use, the red just picked, not the colour the dialog
        // opened with.
        assertEquals(listOf("#FFFF0000"), closed.map { it.color })
    }
}
