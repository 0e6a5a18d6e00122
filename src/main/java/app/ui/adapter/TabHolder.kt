package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.network.ClientHolder

/**
 * Row holder pairing a ClientHolder binding with its owning ToolPickerAdapter.
 */
class TabHolder(val adapter: ToolPickerAdapter, val binding: ClientHolder) :
    RecyclerView.ViewHolder(binding.root)
