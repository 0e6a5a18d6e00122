package app.elsato

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun ElsaToFragment.ElsaToSlideshow() {
        var i = Ref.IntRef()
        while (true) {
            val currentImage = frameViews.getOrNull(i.element)
            currentImage?.visibility = View.VISIBLE

            // Frames get full opacity only when no overlay is set.
            if (currentImage != null && viewModel().overlay == null) {
                currentImage.alpha = 1f
            }

            val bgImage = (binding!!).framePreview
            val previewBitmap = frameBitmaps.getOrNull(i.element)
            val background = if (previewBitmap != null)
                BitmapDrawable(bgImage.resources, previewBitmap)
            else null
            bgImage.background = background
            bgImage.clipToOutline = true
            bgImage.visibility = View.VISIBLE

            // Each frame shows for 1000 / fps ms; fps 12 gives 83 ms.
            delay(1000L / fps)
            frameViews.getOrNull(i.element)?.visibility = View.GONE

            i.element++
            if (i.element >= frameViews.size) {
                i.element = 0
            }

            // Checked after advancing; on stop, the current frame shows and the previous one shows
            // at half alpha unless an overlay is set.
            if (!isPlaying) {
                frameViews.getOrNull(currentFrameIndex)?.visibility = View.VISIBLE
                frameViews.getOrNull(currentFrameIndex - 1)?.apply {
                    visibility = if (viewModel().overlay != null) View.GONE else View.VISIBLE
                    if (viewModel().overlay == null) alpha = 0.5f
                }
                break
            }
        }

}
