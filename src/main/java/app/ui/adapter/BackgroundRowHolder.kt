/*
 * Holds one background-topic row of FrameAdapter: the row's bound layout plus its own
 * SelectionAdapter of type 0 for that row's image paths.
 */
package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.FrameListBinding

class BackgroundRowHolder(
    val parentAdapter: FrameAdapter,
    val binding: FrameListBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout){
    val innerAdapter = SelectionAdapter(type = 0)
}
