package app.elsato

import android.widget.ImageView
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseButtonEnabler() {
    // Does nothing unless visible, because binding is dereferenced with !! below.
    if (!isVisible) return
    (binding!!.purchaseButton as ImageView).isEnabled = true
}
