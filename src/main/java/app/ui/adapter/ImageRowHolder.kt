package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.ColorItemBinding

/**
 * Holds a colour row for ToolPickerAdapter. parentAdapter gives bind code access to the owning
 * adapter.
 */
class ImageRowHolder(
    val parentAdapter: ToolPickerAdapter,
    val binding: ColorItemBinding
) : RecyclerView.ViewHolder(binding.root)
