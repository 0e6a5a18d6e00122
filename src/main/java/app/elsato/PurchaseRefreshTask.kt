/*
 * When the fragment is visible, re-enables Continue and then navigates onward.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseRefreshTask() {
    if (!isVisible) return
    binding.btnContinue.isEnabled = true
    navigateNext()
}
