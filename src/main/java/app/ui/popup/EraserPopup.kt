/*
 * Builds the size popup from PopupSizeBinding and sets its label, preview dot and slider from the
 * starting size. It then keeps all three in step while the slider moves.
 */
package app.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.PopupSizeBinding
import popup.BrushSizeListener
import popup.SizePreview
import kotlin.math.roundToInt

/**
 * The eraser-size popup: a slider from 1 to 100 and a dot of that size. The caller sizes, places
 * and shows popup; listener is told each size picked.
 */
class EraserPopup(context: Context, size: Float) {

    private val binding = PopupSizeBinding.inflate(LayoutInflater.from(context))
    val contentView: View = binding.root
    var popup: PopupWindow? = PopupWindow(contentView)
    var listener: BrushSizeListener? = null

    init {
        // The starting size is rounded; for example, 12.6 is shown as 13.
        binding.tvSize.text = context.getString(R.string.eraser_size, size.roundToInt())
        SizePreview.show(binding.viewPreview, size.roundToInt())
        // Progress is set before the listener is attached, so the starting size is not reported
        // back.
        binding.sbSize.progress = size.roundToInt()
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A slider at 0 still means size 1: progress 0 shows and reports 1.
                val value = progress.coerceAtLeast(1)
                binding.tvSize.text = context.getString(R.string.eraser_size, value)
                SizePreview.show(binding.viewPreview, value)
                // Only user drags reach the listener. Changes made in code update the views
                // without reporting.
                if (fromUser) listener?.onBrushSizeChanged(value.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
