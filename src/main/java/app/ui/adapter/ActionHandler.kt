/*
 * Runs one of several UI actions, picked by mode, when a view or dialog reports a value. The
 * actions are: selecting a rate in a ToolPickerAdapter, showing a native ad in the movie dialog,
 * toggling the confirm dialog's checkbox icon, placing a cropped bitmap over the current frame,
 * setting a flag and deleting a frame, applying a cropped cover image to a project, and adding
 * video frame layers. Each branch reads state from owner and extra and writes it back. Two
 * branches start view-model work on the IO dispatcher and do not wait for it to finish.
 */
package app.ui.adapter

import app.elsato.ElsaToLayoutListener
import app.dialog.ConfirmActionFragment
import app.dialog.CropImageDialog
import app.dialog.MakeMovieDialog
import app.editor.AddVideoFrameLayerCoroutine
import app.editor.SetFlagJob

import app.ads.AdConfig
import com.norribex.flipartify.databinding.ConfirmActionBinding
import com.norribex.flipartify.databinding.MakeMovieBinding
import com.norribex.flipartify.databinding.ProjectBinding

import com.norribex.admodule.manager.NativeFixedTemplate
import com.norribex.flipartify.data.model.Rate
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import com.norribex.flipartify.ui.fragment.ProjectFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.viewModelScope

/**
 * Multi-purpose callback: mode decides how value, owner and extra are cast, and a wrong type
 * throws ClassCastException. Every mode returns Unit.
 */
class ActionHandler(val mode: Int, val owner: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Modes 1 and 2, and any value not listed, fall through to the final branch.
        return when (mode) {
            0 -> {
                val rate = extra as Rate
                val point = rate.point
                val adapter = owner as ToolPickerAdapter
                // The rate bind step shows every rate whose point is at or below selectedIndex as
                // on, so all rows may change. That is why the whole list is refreshed here and not
                // just one row.
                adapter.selectedIndex = point
                adapter.notifyDataSetChanged()
                adapter.onSelect.invoke(rate)
                Unit
            }

            3 -> {
                val nativeView = (extra as MakeMovieBinding).nativeView
                val style: NativeFixedTemplate.Style6 = AdConfig.defaultNativeOptions()
                // The ad is shown inside the dialog's nativeView slot, using the default template
                // options and the "native_movie2" placement key.
                AdConfig.showNativeAd(owner as MakeMovieDialog, "native_movie2", nativeView, style)
                Unit
            }

            4 -> {
                val dialog = owner as ConfirmActionFragment
                val checked = dialog.canClick
                // The new state is the opposite of the value read just before. The icon below is
                // chosen from that old value, so the first resource is shown when canClick has
                // just become true.
                dialog.canClick = !checked
                (extra as ConfirmActionBinding).icon.setImageResource(if (!checked) 2131231180 else 2131231181)
                Unit
            }

            5 -> {
                val bitmap = value as Bitmap
                val fragment = owner as ElsaToFragment
                // getOrNull means an out-of-range currentIndex hides no frame instead of throwing.
                val layer = fragment.frameViews.getOrNull(fragment.currentIndex)
                if (layer != null) {
                    layer.visibility = View.GONE
                }
                val binding = fragment.binding!!
                val overlay = binding.overlayImage!!
                overlay.visibility = View.VISIBLE
                // The overlay has just been made visible, so its size is only known after a layout
                // pass. The listener receives the bitmap, the fragment and the crop dialog so it
                // can finish the placement then.
                overlay.viewTreeObserver.addOnGlobalLayoutListener(ElsaToLayoutListener(overlay, bitmap, fragment, extra as CropImageDialog))
                Unit
            }

            6 -> {
                val enabled = value as Boolean
                val fragment = owner as ElsaToFragment
                val viewModel = fragment.viewModel()
                // The flag is written on the IO dispatcher and is not awaited. deleteFrame below
                // runs on the calling thread without waiting for the write.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetFlagJob(viewModel, enabled, null) as suspend CoroutineScope.() -> Unit)
                fragment.deleteFrame(extra as View)
                Unit
            }

            7 -> {
                val bitmap = value as Bitmap
                val fragment = owner as ProjectFragment
                val binding = fragment.binding!!
                val cover = binding.coverImage
                // A colour of 0 is fully transparent, so this replaces any earlier tint with one
                // that has no visible effect.
                cover.setColorFilter(0)
                cover.setImageBitmap(bitmap)
                cover.scaleType = ImageView.ScaleType.CENTER_CROP
                // Clipping makes the centre-cropped bitmap follow the outline of the view.
                cover.clipToOutline = true
                fragment.formatViewModel.applyBitmap(bitmap)
                (extra as CropImageDialog).dismiss()
                Unit
            }

            else -> {
                val viewModel = (owner as ProjectFragment).viewModel
                // The layer count is parsed from the visible text. Empty or non-numeric text
                // throws NumberFormatException before any work is launched.
                val count = Integer.parseInt((extra as ProjectBinding).countText.text.toString())
                viewModel.viewModelScope.launch(Dispatchers.IO, block = AddVideoFrameLayerCoroutine(viewModel, count, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
        }
    }
}
