/*
 * Inflates the size popup's layout, wraps it in a PopupWindow and keeps the label, preview dot and
 * slider in step with one integer size. The seek bar listener drives both the display and the
 * owner callback, reporting user moves only. The starting size and alpha come from the
 * constructor. owner may be set after construction because it is read on each change.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.PopupSizeBinding
import kotlin.math.roundToInt

/**
 * The brush-size popup: a slider from 1 to 100 and a dot that shows the size at the brush's
 * alpha. The caller sizes, places and shows popupWindow; owner is told each size picked.
 */
class BrushSizePopup(context: Context, size: Float, alpha: Int) {

    private val binding = PopupSizeBinding.inflate(LayoutInflater.from(context))
    val contentView: View = binding.root
    var popupWindow: PopupWindow? = PopupWindow(contentView)
    var owner: BrushSizeListener? = null

    init {
        // Alpha arrives on a 0–255 scale and View.alpha takes 0–1, so 255 gives an opaque dot and
        // 128 about half.
        binding.viewPreview.alpha = alpha / 255f
        // The float size is rounded for the label and again for the slider, so 12.6 shows and sets
        // 13.
        showSize(context, size.roundToInt())
        // The listener is attached only after this, so setting the starting progress calls back no
        // one.
        binding.sbSize.progress = size.roundToInt()
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is shown and reported as 1, the smallest size the popup gives out.
                val value = progress.coerceAtLeast(1)
                showSize(context, value)
                // Programmatic progress changes update the label and dot without calling owner,
                // which may still be null.
                if (fromUser) owner?.onBrushSizeChanged(value.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun showSize(context: Context, size: Int) {
        binding.tvSize.text = context.getString(R.string.brush_size, size)
        SizePreview.show(binding.viewPreview, size)
    }
}
