/*
 * Runs the crop dialog end to end with a 1:1 ratio. It feeds a 400x200 bitmap through the dialog's
 * load target, lays the crop view out at 800x800 and taps done. It then waits for the cropped
 * bitmap to come back.
 */
package app.dialog

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropImageDialogTest {

    @Test
    fun doneHandsOverASquareCropOfThePicture() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val dialog = CropImageDialog().apply { arguments = bundleOf("RATIO" to "1:1") }
        val results = mutableListOf<Bitmap?>()
        dialog.callback = { results.add(it) }
        dialog.show(activity.supportFragmentManager, "CropImageDialog")
        idle()
        val cropImageView = dialog.binding!!.cropImageView
        // A landscape picture, delivered as Glide hands it over.
        CropImageTarget(dialog, cropImageView).onResourceReady(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), null)
        // The view gets no real layout pass here, so it is measured and laid out by hand before
        // the crop.
        cropImageView.measure(
            android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY)
        )
        cropImageView.layout(0, 0, 800, 800)
        idle()

        dialog.binding!!.btnDone.performClick()
        // The crop runs on a background thread and reports on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }

        val cropped = results.single()
        assertNotNull(cropped)
        // Only the shape is checked: a 1:1 crop of a 400x200 picture must be square, whatever its
        // size.
        assertEquals(cropped!!.width, cropped.height)
    }
}
