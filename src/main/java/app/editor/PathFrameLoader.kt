/*
 * Builds the preview animation from the asset images listed in the template frame. Each image is
 * decoded, scaled to the screen width and kept; the kept bitmaps then become a looping
 * AnimationDrawable, which is published through the view model's mutableFrames. The view model's
 * frames list is cleared first and refilled with the same drawables, so the two stay in step.
 * Images that fail to open, decode or fit in memory are left out.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.norribex.flipartify.data.model.TemplateFrame

import java.io.IOException
import java.io.InputStream

import kotlin.math.roundToInt

class PathFrameLoader(
    private val viewModel: PreviewViewModel,
    private val frame: TemplateFrame
){
    fun load() {
        val frameList = ArrayList<Bitmap>()
        // Prepare frames
        val frames = viewModel.frames
        frames.clear()
        // This is the target width in pixels; the height keeps the aspect ratio, so a 1080-pixel
        // screen turns a 540×960 image into 1080×1920.
        val uiScaleFactor = 1.0f * viewModel.screenWidth
        frame.pathFramesList?.forEach { pathName ->
            var inputStream: InputStream? = null
            try {
                inputStream = viewModel.assets.open(pathName)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap.width > 0 && bitmap.height > 0) {
                    val tempBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.width,bitmap.height)
                    // Scale to screen width, keeping the aspect ratio
                    val scaledBitmap = Bitmap.createScaledBitmap(
                        tempBitmap,
                        uiScaleFactor.roundToInt(),
                        (uiScaleFactor * bitmap.height / bitmap.width).roundToInt(),
                        false
                    )
                    frameList.add(scaledBitmap)
                }
            } catch (e: IOException) {
                Log.d("TAG", "loadPreviewList: $e")
            } catch (e: NullPointerException) {
                // Frames that cannot be decoded are skipped
            } catch (e: OutOfMemoryError) {
                // Frames that do not fit in memory are skipped
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {}
            }
        }
        val frameList1 = AnimationDrawable().apply { isOneShot = false }
        for (bitmap in frameList) {
            try {
                // A zero rate adds no frames at all and stops before the division below; at 12
                // fps, integer division gives each frame 83 ms.
                if (frame.fpsDefault == 0) break
                val drawable = BitmapDrawable(viewModel.context.resources, bitmap)
                frameList1.addFrame(drawable, 1000 / frame.fpsDefault)
                frames.add(drawable)
            } catch (e: NullPointerException) {}
        }
        viewModel.mutableFrames.value = frameList1
    }
}
