/*
 * Passes each checked-state change of a compound button to PurchaseFragment.updateTrialTexts,
 * together with the trial binding and fragment it was built with.
 */
package app.elsato

import android.widget.CompoundButton
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import com.norribex.flipartify.databinding.PurchaseTrialBinding

class PurchaseCheckedListener(
    val button: PurchaseTrialBinding,
    val fragment: PurchaseFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PurchaseFragment.updateTrialTexts(button, fragment, isChecked)
    }
}
