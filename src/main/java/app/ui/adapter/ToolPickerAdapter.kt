/*
 * Serves three kinds of picker from one adapter, chosen by the constructor's viewType: 0 for
 * colour swatches, 1 for a rate scale, and any other value for paint tools. The entries in items
 * are untyped and must match the kind, otherwise binding fails with a cast error. selectedIndex
 * holds the current choice and the row clicks change it. Colour rows go to ItemClickHandler mode
 * 1, rate rows to ActionHandler mode 0, and paint rows to ItemClickHandler2 mode 1. The last two
 * refresh rows and then call onSelect.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import extension.setOnSingleClickListener
import com.norribex.flipartify.databinding.ColorItemBinding
import com.norribex.flipartify.databinding.PenItemBinding
import com.norribex.flipartify.databinding.RateItemBinding

import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.Rate
import com.norribex.flipartify.draw.pen.bean.PaintBean

class ToolPickerAdapter(
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Any?>()
    /**
     * The rate kind starts at 5, so rates with points up to 5 show as on. The other kinds start at
     * -1, which matches no row.
     */
    var selectedIndex = when (viewType) {
        1 -> 5
        2 -> -1
        else -> -1
    }

    /**
     * Default callbacks, one per mode, that do nothing. Callers may replace them, and each is
     * invoked on every selection.
     */
    var onSelect: (Any?) -> Any? = when (viewType) {
        1 -> { _ -> }
        2 -> { _ -> }
        else -> { _ -> }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType is not overridden, so the constructor's kind is used instead of the
        // parameter.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558521, parent, false)
                // missingId follows the view being checked, so the exception names the first
                // required child that is absent.
                var missingId = 2131362277
                val image = ViewBindings.findChildViewById<View>(view, 2131362277) as AppCompatImageView?
                if (image != null) {
                    missingId = 2131362304
                    val imgSelected = ViewBindings.findChildViewById<View>(view, 2131362304) as AppCompatImageView?
                    if (imgSelected != null) {
                        return ImageRowHolder(this, ColorItemBinding.bind(view))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Only one child is required for a rate row.
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558526, parent, false)
                val image = ViewBindings.findChildViewById<View>(view, 2131362301) as AppCompatImageView?
                if (image == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362301))
                }
                TabHolder(this, RateItemBinding.bind(view))
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558528, parent, false)
                var missingId = 2131362312
                val image = ViewBindings.findChildViewById<View>(view, 2131362312) as AppCompatImageView?
                if (image != null) {
                    missingId = 2131362932
                    val title = ViewBindings.findChildViewById<View>(view, 2131362932) as AppCompatTextView?
                    if (title != null) {
                        return TabItemHolder(this, PenItemBinding.bind(view))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val typedHolder = holder as ImageRowHolder
                // A null entry is allowed and shows the alpha drawable instead of a tinted swatch.
                val colorPicker = items[position] as ColorPicker?
                val binding = typedHolder.binding
                if (colorPicker == null)
                    binding.imgColor.setImageResource(R.drawable.ic_alpha)
                else
                    binding.imgColor.setColorFilter(Color.parseColor(colorPicker.color), PorterDuff.Mode.SRC_ATOP)
                val parentAdapter = typedHolder.parentAdapter
                val selected = parentAdapter.selectedIndex
                // The marker shows when the row is the selection, or on every row while
                // selectedIndex is 0. For example, with selectedIndex 3 only row 3 shows it.
                binding.imgSelected.visibility = if (selected != position && selected != 0) View.GONE else View.VISIBLE
                binding.root.setOnClickListener(ItemClickHandler(position, 1, parentAdapter, colorPicker))
            }

            1 -> {
                val typedHolder = holder as TabHolder
                val rate = items[position] as Rate
                val binding = typedHolder.binding
                val adapter = typedHolder.adapter
                // A rate is on when its point is at or below the selection. With selectedIndex 5,
                // points 0 to 5 show as on and 6 shows as off.
                binding.imgRate.setImageResource(if (rate.point <= adapter.selectedIndex) R.drawable.ic_onion_on else R.drawable.ic_onion_off)
                // ActionHandler mode 0 sets selectedIndex to this rate's point, refreshes every
                // row and passes the rate to onSelect.
                binding.root.setOnSingleClickListener(ActionHandler(0, adapter, rate))
            }

            else -> {
                val typedHolder = holder as TabItemHolder
                // An index out of range or a null entry returns without binding, so a recycled
                // holder keeps its previous content.
                val paint = items.getOrNull(position) as PaintBean? ?: return
                val binding = typedHolder.binding
                binding.image.setImageResource(paint.select)
                binding.label.text = paint.name

                val adapter = typedHolder.adapter
                // The selected tool is drawn in black and all others in lightAmber, for both the
                // icon tint and the label.
                if (adapter.selectedIndex == position) {
                    binding.image.setColorFilter(ContextCompat.getColor(binding.image.context, R.color.black))
                    binding.label.setTextColor(ContextCompat.getColor(binding.label.context, R.color.black))
                } else {
                    binding.image.setColorFilter(ContextCompat.getColor(binding.label.context, R.color.lightAmber))
                    binding.label.setTextColor(ContextCompat.getColor(binding.label.context, R.color.lightAmber))
                }

                // ItemClickHandler2 mode 1 refreshes only the old and new positions before passing
                // this paint to onSelect.
                binding.root.setOnSingleClickListener(ItemClickHandler2(position, 1, adapter, paint))
            }
        }
    }

    /**
     * The row count comes straight from items, and null entries are counted.
     */
    override fun getItemCount(): Int = items.size
}
