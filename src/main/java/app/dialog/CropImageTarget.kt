/*
 * Receives a Glide bitmap load for the crop dialog. On success the bitmap is stored on the dialog,
 * where the reset action reuses it, and is shown in the crop view. On failure the error frame is
 * shown instead.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.canhub.cropper.CropImageView
import com.norribex.flipartify.R

class CropImageTarget(
    private val fragment: CropImageDialog,
    private val imageView: CropImageView
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.bitmap = resource
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(drawable: Drawable?) {
        // Do nothing
    }

    override fun onLoadFailed(drawable: Drawable?) {
        imageView.apply {
            val errorDrawable = ContextCompat.getDrawable(context, R.drawable.error_frame)
            // If the error drawable cannot be loaded, the view is given a null bitmap.
            setImageBitmap(if (errorDrawable != null) errorDrawable.toBitmap() else null)
        }
    }

}
