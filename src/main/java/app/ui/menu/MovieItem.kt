package app.ui.menu

import com.norribex.flipartify.ui.custom.contextmenu.adapter.ContextMenuAdapter

/**
 * A singleton context-menu adapter for movies that equals only MovieItem, with a fixed hash code
 * and the display string "Movie".
 */
object MovieItem : ContextMenuAdapter() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MovieItem
    }

    override fun hashCode(): Int = 1758511837

    override fun toString(): String {
        return "Movie"
    }
}
