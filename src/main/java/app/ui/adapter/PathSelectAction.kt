/*
 * Handles a tap on a path inside one background row. It moves that row's inner highlight, clears
 * FrameAdapter.selectedPath, reports the Background and path to selectionListener, then makes this
 * row the outer selection and redraws every row so the others drop their highlight.
 */
package app.ui.adapter

import com.norribex.flipartify.data.model.Background

class PathSelectAction(
    private val adapter: SelectionAdapter,
    private val frameAdapter: FrameAdapter,
    private val background: Background,
    private val position: Int,
) : (String,Int) -> Unit {

    override fun invoke(path: String, newPosition: Int) {
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = newPosition
        adapter.notifyItemChanged(newPosition)

        frameAdapter.selectedPath = ""
        frameAdapter.selectionListener?.invoke(background,path)

        frameAdapter.notifyDataSetChanged()
        frameAdapter.selectedPosition = position
        frameAdapter.notifyDataSetChanged()

    }
}
