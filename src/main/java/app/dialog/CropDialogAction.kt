package app.dialog

import android.view.View
import com.canhub.cropper.CropImageView

/**
 * Click handler for the crop dialog: 0 closes it, 1 crops, 2 turns by +90, 3 turns by -90, and any
 * other value resets the view.
 */
class CropDialogAction(private val owner: CropImageDialog, private val case: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (case) {
            0 -> owner.dismiss()
            1 -> {
                val cropImageView = owner.binding!!.cropImageView
                val options = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                // Crops on a background coroutine and hands the result to the dialog's
                // onCropImageComplete. With no bitmap nothing is cropped, but the event below is
                // still tracked.
                cropImageView.croppedImageAsync(options = options)
                owner.purchaseViewModel.value.trackEvent("pj_background_photo_done", null)
            }
            2 -> {
                val previousRotation = owner.rotation
                // The angle is never wrapped; the cropper turns by the difference and keeps its
                // own angle within 0..359, so 270 turns to 360 shows the image upright again.
                owner.rotation = previousRotation + 90
                owner.binding!!.cropImageView.rotatedDegrees = owner.rotation
            }
            3 -> {
                val previousRotation = owner.rotation
                owner.rotation = previousRotation - 90
                owner.binding!!.cropImageView.rotatedDegrees = owner.rotation
            }
            else -> {
                // Resets zoom, offsets, rotation and flips, and rebuilds the crop window.
                val cropImageView = owner.binding!!.cropImageView
                cropImageView.resetCropRect()
                owner.rotation = 0
                // Reloads the bitmap stored by CropImageTarget. It may be null if the image has
                // not loaded yet.
                cropImageView.setImageBitmap(owner.bitmap)
            }
        }
    }
}
