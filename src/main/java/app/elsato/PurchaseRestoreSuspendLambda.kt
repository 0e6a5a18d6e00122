/*
 * Runs a purchase restore through the view model's purchase manager and skips it when the manager
 * is null. The restore button is re-enabled in both cases.
 */
package app.elsato

import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.manager.PurchaseManager
import com.norribex.flipartify.ui.fragment.PurchaseFragment

// Restores purchases, then enables the restore button again.
internal suspend fun PurchaseRestoreSuspendLambda(fragment: PurchaseFragment, activity: FragmentActivity) {
    val purchaseManager: PurchaseManager? = fragment.purchaseViewModel.purchaseManager
    if (purchaseManager != null) {
        purchaseManager.restorePurchases(activity)
    }
    val binding = fragment.binding!!
    binding.tvRestore.isEnabled = true
}
