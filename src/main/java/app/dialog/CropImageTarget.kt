package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.norribex.flipartify.R
import com.norribex.flipartify.cropview.view.CropImageView
import util.BitmapUtils

class CropImageTarget(
    private val fragment: CropImageDialog,
    private val imageView: CropImageView
) : Y1.b_2<Bitmap>() {
    /**
     * The bitmap is kept on the dialog so the reset action can reload it.
     */
    override fun c(resource: Bitmap) {
        fragment.bitmap = resource
        imageView.setImageBitmap(resource)
    }

    override fun f(drawable: Drawable?) {
        // Do nothing
    }

    /**
     * Shows the error frame, or clears the image if that drawable cannot be loaded.
     */
    override fun g(drawable: Drawable?) {
        imageView.apply {
            val errorDrawable = G.d_2.getDrawable(context, R.drawable.error_frame)
            setImageBitmap(if (errorDrawable != null) BitmapUtils.toBitmap(errorDrawable) else null)
        }
    }

}
