package app.dialog

import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * The colour picker's listener: keeps the picked colour on the dialog (the "+" slot saves it, and
 * closing reports it) and shows its hex code and preview tile.
 */
class ColorChangeListener(private val dialog: ColorPickerDialog) : ColorEnvelopeListener {
    override fun onColorSelected(envelope: ColorEnvelope, fromUser: Boolean) {
        dialog.colorEnvelope = envelope
        dialog.selectedColor = "#" + envelope.hexCode
        dialog.binding?.apply {
            colorText.text = envelope.hexCode
            alphaTileView.setPaintColor(envelope.color)
        }
    }
}
