package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import views.FrameItemBinding

/**
 * Holder keeps its FrameAdapter so click handlers can reach the adapter's callbacks.
 */
class BindingViewHolder(val adapter: FrameAdapter, val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
