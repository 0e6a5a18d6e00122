package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.PenItemBinding

/**
 * Row holder pairing a PenItemBinding with its owning ToolPickerAdapter.
 */
class TabItemHolder(val adapter: ToolPickerAdapter, val binding: PenItemBinding) :
    RecyclerView.ViewHolder(binding.root)
