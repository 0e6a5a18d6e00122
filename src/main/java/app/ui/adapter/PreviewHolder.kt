package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.BottomItemLayoutBinding

/**
 * Row holder pairing a BottomItemLayoutBinding with its owning SelectionAdapter.
 */
class PreviewHolder(val adapter: SelectionAdapter, val binding: BottomItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)
