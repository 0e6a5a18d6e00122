/*
 * A singleton context-menu adapter for frames that equals only FrameItem, with a fixed hash code
 * and the display string "Frame".
 */
package app.ui.menu

import com.norribex.flipartify.ui.custom.contextmenu.adapter.ContextMenuAdapter

object FrameItem : ContextMenuAdapter() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FrameItem
    }

    override fun hashCode(): Int = 1752116506

    override fun toString(): String {
        return "Frame"
    }
}
