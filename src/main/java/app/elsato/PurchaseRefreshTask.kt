package app.elsato

import android.widget.ImageView
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseRefreshTask() {
    // Only a visible fragment re-enables the button and navigates onward.
    if (!isVisible) return
    (binding!!.purchaseButton as ImageView).isEnabled = true
    navigateNext()
}
