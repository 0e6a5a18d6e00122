package app.elsato

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import com.vungle.ads.internal.load.f_2

internal suspend fun PurchaseFragment.PurchaseToastTask() {
    if (!isVisible) return
    (binding!!.purchaseButton as ImageView).isEnabled = true
    val act = activity
    val constraintLayout = binding!!.rootLayout as ConstraintLayout
    val restore = getString(2132017286)
    // Posted to the main looper, so it runs 200 ms later even if this coroutine is cancelled.
    Handler(Looper.getMainLooper()).postDelayed(f_2(constraintLayout, restore, act, 4), 200L)
}
