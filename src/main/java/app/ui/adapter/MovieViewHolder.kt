package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import databinding.BottomItemLayoutBinding

/**
 * Keeps its adapter so MovieClickHandler can read the adapter's callbacks.
 */
class MovieViewHolder(val adapter: MovieAdapter, val binding: BottomItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
