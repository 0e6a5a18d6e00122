package ads

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.norribex.admodule.nextgen.Monet
import com.norribex.flipartify.ui.fragment.PurchaseFragment

/**
 * One listener class serves many views; action selects the branch and decides what type target
 * must be.
 */
class ClickActionListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    /**
     * Each branch casts target, so an action paired with the wrong target type throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                Monet.tapCount++ // Increment Monet.tapCount
                if (Monet.tapCount == 7) {
                    // This fires only on exactly the seventh tap; the counter keeps rising, so
                    // later taps repeat nothing.
                    Monet.setDeveloperMode(true) // Enable developer mode with confirmation
                    Toast.makeText(target as Context, "Developer mode: ON", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any unlisted action lands here, so target must then be a PurchaseFragment whose
                // binding is non-null.
                val ref = target as PurchaseFragment
                (ref.binding!!.icon as ImageView).isEnabled=false
                ref.navigateNext()
            }
        }
    }
}
