/*
 * When visible, re-enables Continue and, 200 ms later on the main thread, shows a short Snackbar
 * on the root layout.
 */
package app.elsato

import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseFragment.PurchaseToastTask() {
    if (!isVisible) return
    binding.btnContinue.isEnabled = true
    val constraintLayout = binding.root
    // The text is read now, while the fragment is attached.
    val restore = getString(2132017286)
    Handler(Looper.getMainLooper()).postDelayed({ Snackbar.make(constraintLayout, restore, Snackbar.LENGTH_SHORT).show() }, 200L)
}
