/*
 * Handles taps on the purchase screen by the action code fixed at construction. Navigation actions
 * use the fragment's nav controller and are skipped when it is null. Restore and subscribe run in
 * the fragment's lifecycle scope and are skipped when the fragment has no activity.
 */
package app.elsato

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norribex.flipartify.R
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import kotlinx.coroutines.launch

/**
 * Routes one tap by action: 0 opens the terms page, 1 the privacy page (both the policy page), 2
 * starts a restore, and any other value starts a subscribe.
 */
class PurchaseViewClickListener(
    val fragment: PurchaseFragment,
    val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.action) {
            0 -> {
                val navController = fragment.navController
                if (navController != null) {
                    navController.navigate(ActionPurchaseToPolicy(fragment.getString(R.string.setting_terms_of_use)))
                }
                return
            }
            1 -> {
                val navController2 = fragment.navController
                if (navController2 != null) {
                    navController2.navigate(ActionPurchaseToPolicy(fragment.getString(R.string.setting_privacy_policy)))
                }
                return
            }
            2 -> {
                val activity = fragment.getActivity()
                if (activity != null) {
                    val data = fragment.lifecycleScope
                    val binding = fragment.binding!!
                    // The restore button is disabled before the launch so repeated taps cannot
                    // start a second restore; nothing in this class enables it again.
                    binding.tvRestore.setEnabled(false)
                    data.launch { PurchaseRestoreSuspendLambda(fragment, activity) }
                }
                return
            }
            else -> {
                // The product id is read at tap time, so the subscribe uses whatever plan was
                // selected when Continue was pressed.
                val str = fragment.selectedProductId
                if (fragment.getActivity() != null) {
                    val data2 = fragment.lifecycleScope
                    val binding2 = fragment.binding!!
                    binding2.btnContinue.setEnabled(false)
                    data2.launch { fragment.PurchaseSubscribeTask(str) }
                }
                return
            }
        }
    }
}
