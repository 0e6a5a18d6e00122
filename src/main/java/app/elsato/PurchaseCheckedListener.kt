package app.elsato

import android.widget.CompoundButton
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import databinding.FrameItemBinding

class PurchaseCheckedListener(
    val button: FrameItemBinding,
    val fragment: PurchaseFragment
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each toggle updates the trial texts for the bound item.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PurchaseFragment.updateTrialTexts(button, fragment, isChecked)
    }
}
