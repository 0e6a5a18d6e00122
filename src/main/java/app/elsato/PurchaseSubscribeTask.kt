package app.elsato

import android.widget.ImageView
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseSubscribeTask(productId: String) {
    // VIP users skip the purchase, and the button is re-enabled either way.
    if (!purchaseViewModel.isVip2) {
        purchaseViewModel.purchaseManager?.purchaseSub(activity, productId)
    }
    (binding!!.purchaseButton as ImageView).isEnabled = true
}
