package app.elsato

import android.view.View
import com.norribex.flipartify.R
import com.norribex.flipartify.ui.fragment.PurchaseFragment

/**
 * Routes one tap by action: 0 opens the terms page, 1 the privacy page, 2 starts a restore, and
 * any other value starts a subscribe.
 */
class PurchaseViewClickListener(
    val fragment: PurchaseFragment,
    val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (this.action) {
            0 -> {
                val navController = fragment.navController
                // With no nav controller the tap is ignored rather than failing.
                if (navController != null) {
                    val directions = PurchaseFragmentDirections.actionPurchase(fragment.getString(R.string.url_terms_and_conditions))
                    navController.navigate(R.id.action_purchase_to_webview, directions.arguments)
                }
                return
            }
            1 -> {
                val navController2 = fragment.navController
                if (navController2 != null) {
                    val directions2 = PurchaseFragmentDirections.actionPurchase(fragment.getString(R.string.url_privacy_policy))
                    navController2.navigate(R.id.action_purchase_to_webview, directions2.arguments)
                }
                return
            }
            2 -> {
                val activity = fragment.getActivity()
                if (activity != null) {
                    val data = androidx.lifecycle.Y.d(fragment)
                    val binding = fragment.binding!!
                    // The button is disabled before the task launches, so further taps cannot
                    // start a second one while it runs.
                    binding.button.setEnabled(false)
                    M8.I_2.u(data, null, PurchaseRestoreSuspendLambda(fragment, activity, null), 3)
                }
                return
            }
            else -> {
                // The product id is read at tap time, so later selection changes do not affect
                // this task.
                val str = fragment.selectedProductId
                if (fragment.getActivity() != null) {
                    val data2 = androidx.lifecycle.Y.d(fragment)
                    val binding2 = fragment.binding!!
                    binding2.button.setEnabled(false)
                    M8.I_2.u(data2, null, PurchaseSubscribeTask(fragment, str, null), 3)
                }
                return
            }
        }
    }
}
