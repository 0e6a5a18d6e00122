/*
 * Holds a row's ImageOptionBinding, whose root is the item view, plus a SelectionAdapter
 * reference.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.ImageOptionBinding

class BindingViewHolder (
    @JvmField val owner: SelectionAdapter,
    @JvmField val binding: ImageOptionBinding
) : RecyclerView.ViewHolder(binding.root)
