package app.ui.adapter

import androidx.recyclerview.widget.i0_2
import databinding.ImageOptionBinding

/**
 * Keeps the row binding and its owning adapter. The binding root becomes the item view.
 */
class BindingViewHolder (
    @JvmField val owner: SelectionAdapter,
    @JvmField val binding: ImageOptionBinding
) : i0_2(binding.root)
