package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.norribex.flipartify.databinding.FrameItemBinding

/**
 * Holds a frame-row binding together with its FrameAdapter; construction fails with a cast error
 * unless the binding's root is a ConstraintLayout.
 */
class BindingViewHolder2(val adapter: FrameAdapter, val binding: FrameItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
