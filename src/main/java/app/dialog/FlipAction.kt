/*
 * Click handler that mirrors the crop image: case 0 toggles the horizontal flip and any other
 * value the vertical one, so a second tap restores it.
 */
package app.dialog

import android.view.View
import com.norribex.flipartify.databinding.CropImageBinding

class FlipAction(private val binding: CropImageBinding, private val case: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (case) {
            0 -> binding.cropImageView.apply {
                isFlippedHorizontally = !isFlippedHorizontally
            }
            else -> binding.cropImageView.apply {
                isFlippedVertically = !isFlippedVertically
            }
        }
    }
}
