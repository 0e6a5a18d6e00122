package app.elsato

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.dialog.CropImageDialog
import app.util.ScreenUtils
import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlin.math.roundToInt

// Renders bitmaps into frames once the image view has been laid out
class ElsaToLayoutListener private constructor(
    private val kind: Int,
    private val imageView: androidx.appcompat.widget.AppCompatImageView,
    private val bitmap: android.graphics.Bitmap?,
    private val fragment: ElsaToFragment,
    private val source: Any?,
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The list constructor selects kind 1, and the bitmap stored here is recorded as the original
     * for every frame (without one, each frame's own picture is).
     */
    constructor(
        bitmaps: List<android.graphics.Bitmap>,
        imageView: androidx.appcompat.widget.AppCompatImageView,
        fragment: ElsaToFragment,
        bitmap: android.graphics.Bitmap?,
    ) : this(1, imageView, bitmap, fragment, bitmaps)

    /**
     * The dialog constructor selects kind 0, and the dialog is dismissed once the frame is
     * rendered.
     */
    constructor(
        imageView: androidx.appcompat.widget.AppCompatImageView,
        bitmap: android.graphics.Bitmap?,
        fragment: ElsaToFragment,
        dialog: CropImageDialog,
    ) : this(0, imageView, bitmap, fragment, dialog)

    /**
     * This runs on every layout pass until removed, so each branch unregisters itself when it
     * finishes.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                
                imageView.setImageBitmap(bitmap)
                imageView.setBackgroundColor(Color.WHITE)
                // Not measured yet: keep the listener and wait for the next layout pass, because
                // createBitmap throws on a zero width or height. RGB_565 has no alpha, so the
                // white background shows through transparent areas.
                if (imageView.width <= 0 || imageView.height <= 0) return
                val bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.RGB_565)
                imageView.draw(Canvas(bitmap))
                // The bitmap is replaced only when currentIndex is in range. Otherwise the list
                // stays unchanged.
                fragment.frameBitmaps.getOrNull(fragment.currentIndex)?.let {
                    fragment.frameBitmaps[fragment.currentIndex] = bitmap
                }
                fragment.frameTimelines.getOrNull(fragment.currentIndex)?.let {
                    fragment.frameTimelines[fragment.currentIndex] = bitmap
                }
                val fragmentBinding = fragment.binding!!
                fragmentBinding.fmCanvas.background =
                    BitmapDrawable(imageView.resources, bitmap)
                fragment.frameLists.getOrNull(fragment.currentIndex)?.let {
                    it.visibility = View.VISIBLE
                }
                fragment.frameLists.getOrNull(fragment.currentIndex)?.let {
                    val frameData = fragment.frameLists
                    val frameView = frameData.getOrNull(fragment.currentIndex)
                    frameView?.let {
                        val backgroundLayer = it.pvsTimeLine?.backgroundLayer
                        // The frame's own background goes back to the default one, under which
                        // the new page shows; a null backgroundBitmap sets decodeInfo to null.
                        backgroundLayer?.decodeInfo = fragment.backgroundBitmap?.let {
                            val bit = it
                            PvsImageDecodeInfo().apply {
                                originWidth = bit.width
                                originHeight = bit.height
                                this.bitmap = bit
                                // Both scale sides use 95% of the screen width, for example 1080
                                // px becomes a 1026 by 1026 square.
                                scaleWidth = (ScreenUtils.screenWidth(imageView.context) * 0.95f).roundToInt()
                                scaleHeight = (ScreenUtils.screenWidth(imageView.context) * 0.95f).roundToInt()
                            }
                        }
                    }
                }

                imageView.visibility = View.GONE
                (source as CropImageDialog).dismiss()
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                val bitmaps = source as List<Bitmap>
                // The view size is the same for every item, so either all frames are added or none
                // are. A later pass starts again from index 0.
                bitmaps.forEachIndexed { index, bitmap ->
                    imageView.setImageBitmap(bitmap)
                    imageView.setBackgroundColor(Color.WHITE)
                    // Not measured yet: keep the listener and wait for the next layout pass
                    if (imageView.width <= 0 || imageView.height <= 0) return
                    val bitmap =
                        Bitmap.createBitmap(
                            imageView.width,
                            imageView.height,
                            Bitmap.Config.RGB_565
                        )
                    imageView.draw(Canvas(bitmap))
                    // Inserting at index puts the new frames ahead of any existing entries. Frame
                    // numbers start at 1. Without a shared original, each frame's picture is its
                    // own original.
                    fragment.frameBitmaps.add(index, bitmap)
                    fragment.frameTimelines.add(index, this.bitmap ?: bitmap)
                    val frameData =
                        Frame(index + 1, bitmap)
                    fragment.frameAdapter.insertFrame(frameData, true)
                }
                fragment.frameAdapter.selectPosition(0)
                val fragmentBinding = fragment.binding!!
                fragmentBinding.fmCanvas.background =
                    fragment.frameBitmaps.firstOrNull()?.let { BitmapDrawable(imageView.resources, it) }
                imageView.visibility = View.GONE
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
