/*
 * Holds one setting row's binding together with the SettingAdapter that created it.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.databinding.SettingItemBinding

class SettingHolder(val adapter: SettingAdapter, val binding: SettingItemBinding) :
    RecyclerView.ViewHolder(binding.root)
