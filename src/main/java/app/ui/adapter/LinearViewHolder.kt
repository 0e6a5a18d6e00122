package app.ui.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.o_2

/**
 * binding.c must be a LinearLayout, or building the holder throws ClassCastException.
 */
class LinearViewHolder(val adapter: SelectionAdapter, val binding: o_2) : RecyclerView.ViewHolder(binding.c as LinearLayout)
