package app.ui.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.norribex.flipartify.databinding.LanguageItemBinding

/**
 * Holder of a language row; the row's root is a LinearLayout.
 */
class LinearViewHolder(val adapter: SelectionAdapter, val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
