package app.dialog

import android.view.View
import bindings.CropBinding

/**
 * Case 0 toggles horizontal flip. Any other value toggles vertical flip.
 */
class FlipAction(private val binding: CropBinding, private val case: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (case) {
            0 -> binding.cropImageView.apply {
                setFlippedHorizontally(!flipHorizontally)
            }
            else -> binding.cropImageView.apply {
                setFlippedVertically(!flipVertically)
            }
        }
    }
}
