/*
 * Adds an item decoration that computes each child's offsets from its adapter position and the
 * list's layout direction.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list along its scrolling direction: [edge] px before the first and after the last item, [between] px
 * between neighbours.
 */
fun RecyclerView.addItemSpacing(edge: Int, between: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Children with no adapter position, such as one being removed, leave outRect
            // untouched.
            if (position == RecyclerView.NO_POSITION) return
            val last = (parent.adapter?.itemCount ?: 0) - 1
            val before = if (position == 0) edge else between
            // For example, 3 items with edge 16 and between 8 give before/after offsets of 16/0,
            // 8/0 and 8/16; a single item gets edge on both sides.
            val after = if (position == last) edge else 0
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
        }
    })
}
