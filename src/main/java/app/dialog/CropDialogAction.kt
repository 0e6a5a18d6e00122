package app.dialog

import android.view.View
import bindings.CropBinding
import com.norribex.flipartify.cropview.view.CropImageView
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import cropoptions.ResizeMode
import croptask.CropCoroutine
import croptask.ImageCropTask
import java.lang.ref.WeakReference

/**
 * Click handler for the crop dialog: 0 closes it, 1 crops, 2 turns by +90, 3 turns by -90, and any
 * other value resets the view.
 */
class CropDialogAction(private val owner: CropImageDialog, private val case: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (case) {
            0 -> owner.dismiss()
            1 -> {
                val cropImageView = (owner.binding!! as CropBinding).cropImageView
                val options = ResizeMode.RESIZE_INSIDE
                // Fails with IllegalArgumentException before any work if no completion listener is
                // set.
                requireNotNull(cropImageView.onCropImageCompleteListener) { "mOnCropImageCompleteListener is not set" }
                val bitmap = cropImageView.originalBitmap
                // With no bitmap nothing is cropped, but the event below is still tracked.
                if (bitmap != null) {
                    // Any crop still running is cancelled so only the newest result arrives.
                    cropImageView.bitmapCroppingWorkerJob?.get()?.job?.cancel(null)
                    // A sample size of 1 or less requests size 0,0. Otherwise the size is scaled
                    // back up, for example 1000x750 loaded at sample 4 requests 4000x3000.
                    val (reqWidth, reqHeight) = if (cropImageView.loadedSampleSize <= 1) {
                        Pair(0, 0)
                    } else {
                        Pair(
                            bitmap.width * cropImageView.loadedSampleSize,
                            bitmap.height * cropImageView.loadedSampleSize
                        )
                    }
                    val cropOverlayView = cropImageView.cropOverlayView!!
                    val task = ImageCropTask(
                        cropImageView.context,
                        WeakReference(cropImageView),
                        cropImageView.imageUri,
                        bitmap,
                        cropImageView.cropPoints,
                        cropImageView.degreesRotated,
                        reqWidth,
                        reqHeight,
                        cropOverlayView.fixAspectRatio,
                        cropOverlayView.aspectRatioX,
                        cropOverlayView.aspectRatioY,
                        cropImageView.flipHorizontally,
                        cropImageView.flipVertically,
                        options,
                        cropImageView.customOutputUri
                    )
                    // Only a weak reference is kept, so the task is read back at once to attach
                    // its job.
                    cropImageView.bitmapCroppingWorkerJob = WeakReference(task)
                    val worker = cropImageView.bitmapCroppingWorkerJob!!.get()!!
                    worker.job = CoroutineBuilders.launch(
                        worker,
                        CoroutineDispatchers.BACKGROUND,
                        CropCoroutine(worker, null),
                        2
                    )
                    // Called after the job is assigned so the progress bar reflects the running
                    // crop.
                    cropImageView.updateProgressBarVisibility()
                }
                owner.purchaseViewModel.value.trackEvent("pj_background_photo_done", null)
            }
            2 -> {
                val previousRotation = owner.rotation
                // The angle is never a nonzero multiple of 360 and is never wrapped. For example
                // 270 would become 360, so it goes to 450, and the next turn gives 540.
                owner.rotation = previousRotation + 90
                // A full turn is skipped by turning a further 90 degrees
                if (owner.rotation.mod(360) == 0 && owner.rotation != 0)
                    owner.rotation = previousRotation + 180
                (owner.binding!! as CropBinding).cropImageView.setDegree(owner.rotation)
            }
            3 -> {
                val previousRotation = owner.rotation
                // Kotlin's mod is non-negative here, so -360 is caught too, and -270 goes to -450.
                owner.rotation = previousRotation - 90
                // A full turn is skipped by turning a further 90 degrees
                if (owner.rotation.mod(360) == 0 && owner.rotation != 0)
                    owner.rotation = previousRotation - 180
                (owner.binding!! as CropBinding).cropImageView.setDegree(owner.rotation)
            }
            else -> {
                // Resets zoom, offsets, rotation and flips, then reapplies the image matrix at the
                // current size.
                val cropImageView = (owner.binding!! as CropBinding).cropImageView
                cropImageView.zoom = 1.0f
                cropImageView.zoomOffsetX = 0.0f
                cropImageView.zoomOffsetY = 0.0f
                cropImageView.degreesRotated = cropImageView.initialDegreesRotated
                cropImageView.flipHorizontally = false
                cropImageView.flipVertically = false
                cropImageView.applyImageMatrix(cropImageView.width, cropImageView.height, false, false)
                val cropOverlayView = cropImageView.cropOverlayView!!
                // The crop window is rebuilt only if it was set up before.
                if (cropOverlayView.initializedCropWindow) {
                    cropOverlayView.initCropWindow()
                    cropOverlayView.invalidate()
                    val listener = cropOverlayView.cropWindowChangeListener
                    if (listener != null) {
                        (listener as CropImageView).handleCropWindowChanged(false, true)
                    }
                }
                // Reloads the bitmap stored by CropImageTarget. It may be null if the image has
                // not loaded yet.
                cropImageView.setImageBitmap(owner.bitmap)
            }
        }
    }
}
