/*
 * Passes colour-picker reports to the dialog: every envelope is stored, but only user picks become
 * the colour reported on close.
 */
package app.dialog

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * The colour picker's listener: keeps the picked colour on the dialog (the "+" slot saves it, and
 * closing reports the user's pick) and shows its hex code and preview tile.
 */
class ColorChangeListener(private val dialog: ColorPickerDialog) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        dialog.colorEnvelope = envelope
        // Only the user's picks replace the colour closing reports, so the picker's first report
        // (its centre) leaves the opening colour in place.
        if (fromUser) {
            // Stored with a leading "#", because the envelope's hexCode has none.
            dialog.selectedColor = "#" + envelope.hexCode
        }
        // When binding is null, only the stored colour changes and the label and tile are not
        // updated.
        dialog.binding?.apply {
            colorText.text = envelope.hexCode
            alphaTileView.setPaintColor(envelope.color)
        }
    }
}
