/*
 * Disables the purchase button, then hides it with GONE so it takes no layout space.
 */
package app.elsato

import android.view.View
import com.norribex.flipartify.ui.fragment.MainFragment

internal suspend fun MainFragment.MainHidePurchaseTask() {
    binding!!.btnPurchase.isEnabled = false
    val btnPurchase = binding!!.btnPurchase
    btnPurchase.visibility = View.GONE
}
