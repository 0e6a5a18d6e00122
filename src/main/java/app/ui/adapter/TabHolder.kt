package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.RateItemBinding

/**
 * Row holder pairing a RateItemBinding with its owning ToolPickerAdapter.
 */
class TabHolder(val adapter: ToolPickerAdapter, val binding: RateItemBinding) :
    RecyclerView.ViewHolder(binding.root)
