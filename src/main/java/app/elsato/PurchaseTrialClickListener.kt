/*
 * Turns a tap on a plan card into the trial flag given to updateTrialCardState.
 */
package app.elsato

import android.view.View
import com.norribex.flipartify.databinding.PurchasePlanBinding
import com.norribex.flipartify.ui.fragment.PurchaseFragment

/**
 * Plan-card tap: card 0 (the trial card) selects the trial plan, any other card the yearly plan.
 */
class PurchaseTrialClickListener(
    val container: PurchasePlanBinding,
    val fragment: PurchaseFragment,
    val card: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any index other than 0, negative ones included, counts as the yearly plan.
        PurchaseFragment.updateTrialCardState(container, fragment, card == 0)
    }
}
