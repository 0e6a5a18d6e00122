package app.elsato

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameListBinding

/**
 * The binding's rootView must be a ConstraintLayout, or the cast throws.
 */
class IconTextViewHolder(val binding: FrameListBinding) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
