/*
 * Holds one template row's binding together with the SettingAdapter that created it.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.TemplateItemBinding

class FrameHolder(val adapter: SettingAdapter, val binding: TemplateItemBinding) :
    RecyclerView.ViewHolder(binding.root)
