/*
 * Builds looping AnimationDrawables from template frames for TemplateViewModel. It first publishes
 * an empty list, then decodes each frame's asset paths into bitmaps and collects (id, drawable)
 * pairs; the finally block publishes whatever was collected, even when loading fails part way.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import com.norribex.flipartify.data.model.TemplateFrame
import java.io.IOException
import java.io.InputStream

internal class LoadAnimationsCoroutine(
    private val viewModel: TemplateViewModel,
    private val templateMap: HashMap<Int, TemplateFrame?>,
) {
    suspend operator fun invoke() {
        val newAnimationDrawables = emptyList<Pair<Int, AnimationDrawable>>()
        // Clears the previous animations at once, so observers stop showing old drawables while
        // decoding runs.
        viewModel.mutableAnimations.value = newAnimationDrawables
        val frameDrawables = arrayListOf<Pair<Int, AnimationDrawable>>()

        var inputStream: InputStream? = null
        try {
            for (id in templateMap.keys) {
                val frame = templateMap[id]
                // Only entries whose animation is null are built here; entries that already have
                // one are skipped, and null map values reach the continue below.
                if (frame?.animation == null) {
                    if (templateMap[id] == null) {
                        continue
                    }
                    val frames = arrayListOf<Bitmap>()
                    val context: Context = viewModel.appContext
                    if (frame != null) {
                        val pathFramesList = frame.pathFramesList
                        if (pathFramesList != null) {
                            for (path in pathFramesList) {
                                // Release the previous frame's stream before opening the next one
                                inputStream?.close()
                                inputStream = context.resources.assets.open(path)
                                val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
                                // A decode that returns null throws here, and the
                                // NullPointerException handler turns that into an early stop.
                                frames.add(bitmap!!)
                            }
                        }
                    }
                    frameDrawables?.apply {
                        val animationObject = AnimationDrawable().apply {
                            isOneShot = false
                            for (i in frames.indices) {
                                // Each frame lasts 1000 / frames.size ms by integer division, so 3
                                // frames get 333 ms each, about one second per loop; with no
                                // frames the loop never runs, so nothing is divided by zero.
                                addFrame(
                                    BitmapDrawable(context.resources, frames[i]),
                                    1000 / frames.size
                                )
                            }
                        }
                        add(id to animationObject)
                    }
                }
            }
        } catch (e: IOException) {
            // Loading stops here; the animations built so far are still published
        } catch (e: OutOfMemoryError) {
        } catch (e: NullPointerException) {
        } finally {
            try {
                // Closes the last stream, which the loop leaves open.
                inputStream?.close()
            } catch (e: IOException) {
            }
            viewModel.mutableAnimations.value = frameDrawables
        }
    }
}
