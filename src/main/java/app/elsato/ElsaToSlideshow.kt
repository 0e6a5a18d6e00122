package app.elsato

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun ElsaToFragment.ElsaToSlideshow() {
        var i = Ref.IntRef()
        while (true) {
            val currentImage = frameLists.getOrNull(i.element)
            currentImage?.visibility = View.VISIBLE

            // Frames are shown at full opacity, also the one shown faintly as the onion skin.
            if (currentImage != null) {
                currentImage.alpha = 1f
            }

            val bgImage = binding!!.fmCanvas
            val previewBitmap = frameBitmaps.getOrNull(i.element)
            val background = if (previewBitmap != null)
                BitmapDrawable(bgImage.resources, previewBitmap)
            else null
            bgImage.background = background
            bgImage.clipToOutline = true
            bgImage.visibility = View.VISIBLE

            // Each frame shows for 1000 / fps ms; fps 12 gives 83 ms.
            delay(1000L / pageCount)
            frameLists.getOrNull(i.element)?.visibility = View.GONE

            i.element++
            if (i.element >= frameLists.size) {
                i.element = 0
            }

            // Checked after advancing; on stop, the current frame shows and the previous one shows
            // at half alpha (the onion skin).
            if (!isPreview) {
                frameLists.getOrNull(currentIndex)?.visibility = View.VISIBLE
                frameLists.getOrNull(currentIndex - 1)?.apply {
                    visibility = View.VISIBLE
                    alpha = 0.5f
                }
                break
            }
        }

}
