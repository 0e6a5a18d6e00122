package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.TextOptionBinding

/**
 * Row holder pairing a TextOptionBinding with its owning SelectionAdapter.
 */
class PreviewHolder(val adapter: SelectionAdapter, val binding: TextOptionBinding) :
    RecyclerView.ViewHolder(binding.root)
