/*
 * Routes a click to one of five behaviours chosen by the integer action code, casting the stored
 * target to the type that code needs, so a mismatched target throws ClassCastException only on
 * click. Code 0 counts taps and enables developer mode at the seventh, 8 redoes the current layer
 * then reapplies the pen, 10 hides the settings group, 7 runs the create callback, and any other
 * code disables the close button and navigates on.
 */
package ads

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.norribex.admodule.nextgen.Monet
import com.norribex.flipartify.ui.custom.bottombar.BottomNavigation
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import com.norribex.flipartify.databinding.MainFragmentBinding
import app.operation.OperationUtils

class ClickActionListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                Monet.tapCount++ // Increment Monet.tapCount
                if (Monet.tapCount == 7) {
                    Monet.setDeveloperMode(true) // Enable developer mode with confirmation
                    Toast.makeText(target as Context, "Developer mode: ON", Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                val ref = target as ElsaToFragment
                
                
                // 1. Get current state
                val currentCanvas = OperationUtils.canvasView
                val layerIndex = ref.currentIndex
                
                // 2. Safely get the correct redo stack
                val currentRedoList = OperationUtils.redoStack.getOrNull(layerIndex)

                // 3. Only perform a redo when the stack has entries
                if (currentRedoList != null && currentRedoList.isNotEmpty()) {
                    OperationUtils.undoOrRedo(ref.currentIndex, false)
                }

                // 4. Always trigger visual refresh
                ref.applyCurrentPen()
            }
            10 -> {
                val binding = target as MainFragmentBinding
                binding.groupSetting.visibility = View.GONE
            }
            7 -> {
                (target as BottomNavigation).onClickCreate.invoke()
            }
            else -> {
                val ref = target as PurchaseFragment
                ref.binding.btnClose.isEnabled = false
                ref.navigateNext()
            }
        }
    }
}
