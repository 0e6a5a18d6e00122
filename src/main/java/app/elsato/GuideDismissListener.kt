/*
 * Implements a click callback that hides the guide overlay and clears one guide-visibility flag on
 * the fragment; the clicked view passed in is never read.
 */
package app.elsato

import android.view.View
import com.norribex.flipartify.databinding.ElsaToBinding
import com.norribex.flipartify.ui.fragment.ElsaToFragment

// Hides the guide overlay; kind selects which guide flag is cleared
class GuideDismissListener(
    private val binding: ElsaToBinding,
    private val fragment: ElsaToFragment,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // Both branches hide the same groupGuide; kind 0 clears guideOneVisible, and every other
        // kind clears guideTwoVisible.
        if (kind == 0) {
            binding.groupGuide.visibility = View.GONE
            fragment.guideOneVisible = false
        } else {
            binding.groupGuide.visibility = View.GONE
            fragment.guideTwoVisible = false
        }
    }
}
