package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageOptionBinding

/**
 * Holds an image option row for HomeAdapter. parentAdapter gives bind code access to the owning
 * adapter.
 */
class ImageRowHolder(
    val parentAdapter: HomeAdapter,
    val binding: ImageOptionBinding
) : RecyclerView.ViewHolder(binding.root)
