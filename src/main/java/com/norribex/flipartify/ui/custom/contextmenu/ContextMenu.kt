/*
 * Inflates the menu rows once and wires play, rename and delete to ContextMenuClickHandler, each
 * handler given this menu and its row index.
 */
package com.norribex.flipartify.ui.custom.contextmenu

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import app.elsato.MovieDetailFragment
import app.ui.menu.ContextMenuClickHandler
import com.norribex.flipartify.databinding.ContextMenuBinding
import com.norribex.flipartify.ui.custom.contextmenu.adapter.ContextMenuAdapter

/**
 * The popup menu of a saved movie (type MovieItem): play, rename and delete. The caller places
 * [content] in [popupWindow] and shows it, and sets [callback] to the page the items act on.
 */
class ContextMenu(context: Context, val type: ContextMenuAdapter) {
    val popupWindow = PopupWindow(context)
    val content: LinearLayoutCompat
    var callback: MovieDetailFragment? = null

    init {
        val binding = ContextMenuBinding.inflate(LayoutInflater.from(context))
        content = binding.root
        // Indexes 0, 1 and 2 tell the shared handler class which row was tapped; keep them in step
        // with the handler if the rows change.
        binding.tvPlay.setOnClickListener(ContextMenuClickHandler(this, 0))
        binding.tvRename.setOnClickListener(ContextMenuClickHandler(this, 1))
        binding.tvDelete.setOnClickListener(ContextMenuClickHandler(this, 2))
    }

    /**
     * Closes the popup window; the inflated content stays in place for the next show.
     */
    fun dismiss() {
        popupWindow.dismiss()
    }
}
