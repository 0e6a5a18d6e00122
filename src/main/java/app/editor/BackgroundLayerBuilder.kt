/*
 * Turns a list of frame items into preview bitmaps and pushes them to the owner's previews flow.
 * For each index, a null item becomes the moving-indicator drawable scaled to the layer size. A
 * non-null item with a background bitmap at the same index gets a new background layer attached to
 * its timeline and is then rendered. The collected bitmaps are emitted once, in the finally block,
 * so collectors get a list even when memory runs out partway.
 */
package app.editor

import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import canvas.FrameViewBase
import com.norribex.flipartify.R
import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo
import java.util.ArrayList

class BackgroundLayerBuilder(
    private val owner:EditorViewModel,
    private val items:ArrayList<FrameViewBase?>,
    private val images:ArrayList<Bitmap?>
) {

    suspend operator fun invoke() {
        val viewModel = owner
        val frameItems = items
        val backgroundImages   = images
        val previews = owner.previews
        val emptyFrame = arrayListOf<Bitmap>()
        try {
            val ctx = viewModel.context
            val bgImages = backgroundImages
            val w = viewModel.layerWidth
            val ht = viewModel.layerHeight

            // Decoded once before the loop and reused for every null item; if the drawable is
            // missing, null items fall through to the else branch, where the safe calls on item do
            // nothing.
            val movinIcon = ContextCompat.getDrawable(ctx, R.drawable.moving_indicator_1)?.toBitmap()

            for ((i, item) in frameItems.withIndex()) {
                if (item == null && movinIcon != null) { // null item is empty background
                    emptyFrame.add(
                        Bitmap.createScaledBitmap(movinIcon, w, ht, false))
                } else {
                    // Items with no matching entry in images add nothing, so the emitted list can
                    // be shorter than items.
                    if (i < bgImages.size) {
                        // custom background image item
                        val backgroundLayer = PvsBackgroundLayer()
                        val bgImg = bgImages.getOrNull(i)

                        // A null bitmap at this index leaves decodeInfo null, which gives a layer
                        // of size 0 x 0 with no decode info.
                        val decodeInfo = (bgImg)?.let {
                            PvsImageDecodeInfo().apply {
                                setOriginWidth(it.width)
                                setOriginHeight(it.height)
                                setBitmap(it)
                                setScaleWidth(w)
                                setScaleHeight(ht)
                            }
                        }
                        backgroundLayer.setBgType(BackgroundLayerBuilder.TYPE_BG_IMAGE)
                        backgroundLayer.setBgLayerWidth(decodeInfo?.scaleWidth ?:0)
                        backgroundLayer.setBgLayerHeight(decodeInfo?.scaleHeight ?:0)
                        backgroundLayer.setDecodeInfo(decodeInfo)
                        backgroundLayer.setName("lý lịch")
                        backgroundLayer.setShow(true)
                        item?.pvsTimeLine?.backgroundLayer = backgroundLayer
                        // Only a non-null render result is added to the emitted list.
                        item?.renderBitmap()?.let { bitmap->
                            emptyFrame.add(bitmap)
                        }
                    }
                }
            }
        } catch (e: OutOfMemoryError) {
            Log.e("ElsaToViewModel", "createPreview: $e")
        }finally {
            previews.emit(emptyFrame)
        }
    }


    companion object {
        private const val TYPE_BG_IMAGE = 2
    }
}
