/*
 * Starts a subscription for productId unless the user is already VIP; Continue is re-enabled in
 * either case.
 */
package app.elsato

import app.flow.PurchaseViewModel
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseSubscribeTask(productId: String) {
    if (!PurchaseViewModel.isVip) {
        purchaseViewModel.purchaseManager?.purchaseSub(activity, productId)
    }
    binding.btnContinue.isEnabled = true
}
