/*
 * Turns a finished layer drag into one undo operation on the current frame, storing the layer's
 * state before the drag as params1 and after it as params2.
 */
package gesture

import app.operation.OperationUtils
import canvas.OnDragGestureListener
import com.norribex.flipartify.draw.core.entity.PvsImageLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.operation.Operation
import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * The editor's layer overlay listener: a move, scale or rotation of a layer goes into the current
 * frame's undo history (image 4, text 7, drawing 10), so undo puts the layer back where it was.
 */
class FrameDragListener(private val fragment: ElsaToFragment) : OnDragGestureListener {

    override fun onDragEnd(before: PvsLayer, after: PvsLayer) {
        // Both layers must be the same kind; a mixed or other pair, such as a background layer,
        // records nothing.
        val type = when {
            before is PvsImageLayer && after is PvsImageLayer -> 4
            before is PvsTextLayer && after is PvsTextLayer -> 7
            before is PvsRichLayer && after is PvsRichLayer -> 10
            else -> return
        }
        // fragment.currentIndex picks which frame's history receives the step.
        OperationUtils.addNewOperation(Operation(type).apply {
            params1 = before
            params2 = after
        }, fragment.currentIndex)
    }
}
