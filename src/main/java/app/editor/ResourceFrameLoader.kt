/*
 * Builds the preview animation from drawable resources looked up by name, adds each one found to
 * both the view model's frames list and a new AnimationDrawable, and publishes that animation
 * through mutableFrames.
 */
package app.editor

import android.graphics.drawable.AnimationDrawable

class ResourceFrameLoader(
    private val viewModel: PreviewViewModel,
    private val fps: Int
){
    fun load() {
        val frames = viewModel.frames
        frames.clear()
        val context = viewModel.context
        val frameList = AnimationDrawable().apply {
            var drawableId: Int
            var frameName: String
            for (n in 0 until 25) {
                // One-digit indices are zero-padded, so n = 7 gives frame_07_delay_1s and n = 12
                // gives frame_12_delay_1s.
                val zero = if (n < 10) "0" else ""
                frameName = "frame_%s%s_delay_1s".format(zero, n)

                drawableId = context.resources.getIdentifier(frameName, "drawable", context.packageName)
                // 0 means no such drawable: that frame is skipped.
                if (drawableId == 0) continue
                try {
                    val drawable = context.resources.getDrawable(drawableId)
                    frames.add(drawable)
                    // Each frame lasts 1000 / fps milliseconds, for example 40 ms at 25 fps.
                    addFrame(drawable, 1000 / fps)
                } catch (e: NullPointerException) {}
            }
        }
        viewModel.mutableFrames.value = frameList
    }

}
