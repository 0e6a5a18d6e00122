/*
 * Handles a row click by choosing an action from mode. Mode 0 handles a frame tap or the add cell,
 * mode 1 a paint-tool selection in ToolPickerAdapter, mode 2 a template pick through a
 * SettingAdapter's listener, and any other mode a selection in SelectionAdapter. Both constructors
 * store the same four values. The first one always stores an adapter as owner, while the second
 * takes any owner, which mode 0 needs because it reads owner as a Frame and item as the
 * FrameAdapter. position is captured when the row is bound, so it is passed on unchanged even if
 * the list later shifts.
 */
package app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.elsato.FragmentCallback

import listeners.TemplateItemClickListener

import com.norribex.flipartify.data.model.Frame
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.ui.fragment.TemplateFragment

class ItemClickHandler2 : (View) -> Unit {
    val mode: Int
    val owner: Any?
    val position: Int
    val item: Any?

    constructor(position: Int, mode: Int, adapter: RecyclerView.Adapter<*>, item: Any?) {
        // In this form the adapter becomes owner. The parameter order differs from the other
        // constructor, so callers must match it to the mode they use.
        this.mode = mode
        this.owner = adapter
        this.position = position
        this.item = item
    }

    /**
     * Used when owner is not an adapter, for example a nullable Frame in mode 0.
     */
    constructor(position: Int, owner: Any?, item: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.item = item
        this.position = position
    }

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                val frame = owner as Frame?
                val adapter = item as FrameAdapter
                // No frame means the "add" cell was tapped
                if (frame == null) {
                    (adapter.onAddClick as Function0<*>).invoke()
                } else {
                    // A missing frame-click listener makes the tap a no-op instead of an error.
                    val listener = adapter.onFrameClick as ((Frame?, Int) -> Unit)?
                    listener?.invoke(frame, position)
                }
            }

            1 -> {
                val adapter = owner as ToolPickerAdapter
                // The old row is refreshed before selectedIndex changes, so both the old and the
                // new selection rebind and only those two rows redraw.
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.selectedIndex = position
                adapter.notifyItemChanged(adapter.selectedIndex)
                adapter.onSelect.invoke(item as PaintBean?)
            }

            2 -> {
                // With no listener attached the click does nothing. Otherwise the template is
                // passed to the listener's host fragment.
                val callback = (owner as SettingAdapter).onItemClick as TemplateItemClickListener?
                if (callback != null) {
                    val template = item as TemplateFrame
                    (callback.host as TemplateFragment).selectTemplate(position, template)
                }
            }

            else -> {
                val adapter = owner as SelectionAdapter
                // Same old-then-new refresh as in mode 1, using SelectionAdapter's
                // selectedPosition.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                val listener = adapter.onItemClick as FragmentCallback?
                listener?.invoke(item as String?, position)
            }
        }
    }
}
