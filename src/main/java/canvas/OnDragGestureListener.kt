package canvas

import com.norribex.flipartify.draw.core.entity.PvsLayer

/**
 * Told by the layer overlay when a move, scale or rotation of a layer has ended, with copies of
 * the layer before and after, so the change can go into the undo history.
 */
interface OnDragGestureListener {
    fun onDragEnd(before: PvsLayer, after: PvsLayer)
}
