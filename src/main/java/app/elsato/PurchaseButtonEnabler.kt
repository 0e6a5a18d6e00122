package app.elsato

import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseButtonEnabler() {
    // Does nothing unless visible, because binding throws once the view is gone.
    if (!isVisible) return
    binding.btnContinue.isEnabled = true
}
