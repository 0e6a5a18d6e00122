/*
 * Keeps separate undo and redo histories of layer edits, one per integer index called stack, and
 * applies them to the layer list of TimeLineHolder.current. New edits go through addNewOperation,
 * or through addRichLayer and updateRichLayer with isRedo false. Each of these pushes onto the
 * front of the undo deque at that index and empties every redo deque. undoOrRedo pops the newest
 * entry from one side and rewrites that same Operation object into its inverse by changing
 * operationType and params. It pushes the inverse onto the other side at the same index, changes
 * the layers and asks canvasView to refresh. All state lives in this singleton: the two history
 * lists and canvasView.
 */
package app.operation

import android.util.Log

import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsImageLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsObject
import com.norribex.flipartify.draw.core.entity.PvsRichLayer
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import com.norribex.flipartify.draw.operation.OperaLayerInfo
import com.norribex.flipartify.draw.operation.Operation

import kotlin.collections.ArrayDeque

import canvas.ArtSpaceNavigator

import shared.TimeLineHolder

object OperationUtils {

    private val TAG = "OperationUtils"
    /**
     * The outer index is the stack argument passed to every method. Each deque holds that
     * history's operations with the most recent at the front, because pushes use addFirst and pops
     * use removeFirst.
     */
    val undoStack = ArrayList<ArrayDeque<Operation>>()
    /**
     * Same layout as undoStack. addNewOperation clears this whole list, not just one index, so
     * recording anything in any history drops every pending redo.
     */
    val redoStack = ArrayList<ArrayDeque<Operation>>()

    /**
     * Target of refresh() after each applied change. While it is null the layer list still
     * changes, but nothing is asked to redraw.
     */
    var canvasView: ArtSpaceNavigator? = null

    /**
     * Records a fresh edit: drops all redo entries, grows undoStack so index stack exists, then
     * pushes operation onto the front of that deque.
     */
    fun addNewOperation(operation: Operation, stack: Int) {

        Log.d("OperationUtils","addNewOperation: $operation" )

        redoStack.clear()
        // The loop walks up from 0, so each missing index equals the current size and add(i, …)
        // appends. For example, with size 1 and stack 3 it adds empty deques at 1, 2 and 3.
        for (i in 0..stack) {
            if (undoStack.getOrNull(i) == null) {
                undoStack.add(i, ArrayDeque())
            }
        }
        undoStack.getOrNull(stack)?.addFirst(operation)
    }

    /**
     * Returns false only when the deque at stack is missing or empty. Any popped operation leads
     * to true, even when no branch below handles it.
     */
    fun undoOrRedo(stack: Int, isUndo: Boolean): Boolean {

        val currentStack = if (isUndo) undoStack else redoStack
        val anotherStack = if (isUndo) redoStack else undoStack
        // An absent deque skips this test and ends at the final return false, because the let
        // below never runs.
        if (currentStack.getOrNull(stack) != null &&
            currentStack.getOrNull(stack)!!.size == 0
        ) {
            // 说明没有可以恢复的layer
            return false
        }
        currentStack.getOrNull(stack)?.let { deque ->
            val operation = deque.removeFirst()
            operation?.let {
                // Only feeds the log line. The safe cast yields null for every operation whose
                // params2 is not a rich layer.
                val draw_Object: PvsObject? = operation.params2 as? PvsRichLayer
                Log.d(TAG, "(operation.params2 as PvsRichLayer).objectId = ${draw_Object?.objectId}")
                // Makes sure index stack exists on the other side so the inverse can be pushed.
                // Without it, the getOrNull(stack) pushes below would do nothing.
                for (i in 0..stack) {
                    if (anotherStack.getOrNull(i) == null) {
                        anotherStack.add(i, ArrayDeque())
                    }
                }

                // Each branch that finishes pushes its inverse and returns true. When a branch's
                // type checks fail, or the type is unknown, control reaches the return true after
                // the when, and the popped entry leaves both histories.
                when (operation.operationType) {
                    // swap the stored background layer with the current one
                    1 -> {
                        // params1 holds the background to put back, and the current background
                        // takes its place in params1, so applying the entry again swaps them back.
                        // With no current timeline the branch falls through and the entry is
                        // consumed.
                        if (operation.params1 is PvsBackgroundLayer) {
                            val pvsBackgroundLayer =
                                operation.params1 as PvsBackgroundLayer
                            TimeLineHolder.current?.let {
                                val pvsBackgroundLayer2 = it.backgroundLayer
                                operation.operationType = 1
                                operation.params1 = pvsBackgroundLayer2
                                anotherStack.getOrNull(stack)?.addFirst(operation)
                                it.backgroundLayer = pvsBackgroundLayer
                                canvasView?.refresh()
                                return true
                            }
                        }
                    }

                    // remove the image layer; the reverse operation (3) inserts it again
                    2 -> {
                        // params2 is the layer's list position and params1 the layer. A position
                        // of -1 consumes the entry without pushing an inverse.
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsImageLayer) {
                            if (index == -1) {
                                return true
                            }
                            // Rewritten as type 3, holding a copy and the position, so the
                            // opposite step reinserts the layer where it was.
                            operation.operationType = 3
                            operation.params1 = layer.copy()
                            operation.params2 = index
                            anotherStack.getOrNull(stack)?.addFirst(operation)
                            val layerId = layer.objectId
                            TimeLineHolder.current?.let {
                                // Removal matches on objectId and drops every layer with that id,
                                // whatever the stored index.
                                it.layers.removeAll { layer -> layer.objectId == layerId }
                            }
                            canvasView?.refresh()

                            return true
                        }
                    }

                    // insert the image layer again; the reverse operation (2) removes it
                    3 -> {
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsImageLayer) {
                            if (index == -1) {
                                return true
                            }
                            operation.operationType = 2
                            operation.params1 = layer.copy()
                            operation.params2 = index
                            anotherStack.getOrNull(stack)?.addFirst(operation)

                            TimeLineHolder.current?.let {
                                // Insertion is allowed from 0 to size inclusive, where size means
                                // append. An out-of-range index skips the insert, but the type 2
                                // inverse has already been pushed.
                                it.layers?.takeIf {
                                    index <= it.size && index >= 0
                                }?.add(index, layer)
                            }
                            canvasView?.refresh()

                            return true
                        }
                    }

                    4 -> {
                        //恢复移动后的图层

                        val dstLayer = operation.params2
                        // params1 is the state to restore and params2 the state now in the list.
                        // The layer is located by params2's objectId.
                        val srcLayer = operation.params1
                        if (dstLayer is PvsImageLayer && srcLayer is PvsImageLayer) {
                            if (srcLayer != null && dstLayer != null) {
                                val sourceLayer = srcLayer
                                // -1 means no layer with that id is in the list. The entry is
                                // consumed and no inverse is pushed.
                                val index =
                                    TimeLineHolder.findLayerIndex(dstLayer.objectId)
                                if (index == -1) {
                                    return true
                                }
                                // The inverse keeps type 4 and swaps the two states as copies. For
                                // example, restoring state A over state B pushes params1 = B and
                                // params2 = A, so the opposite step puts B back.
                                operation.operationType = 4
                                operation.params1 = dstLayer.copy()
                                operation.params2 = srcLayer.copy()
                                anotherStack.getOrNull(stack)
                                    ?.addFirst(operation)

                                TimeLineHolder.current?.let {
                                    it.layers?.takeIf {
                                        true
                                    }
                                        ?.takeIf {
                                            // Only an existing slot is replaced, so set is never
                                            // called with an index past the end.
                                            it.getOrNull(index) != null
                                        }?.let {
                                            TimeLineHolder.current?.let {
                                                it.layers?.set(index, sourceLayer)
                                            }
                                        }
                                }

                                canvasView?.refresh()

                                return true
                            }
                        }
                    }

                    // remove the text layer; the reverse operation (6) inserts it again
                    5 -> {
                        // Same as type 2 but for text layers; the inverse is type 6.
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsTextLayer) {
                            if (index == -1) {
                                return true
                            }
                            operation.operationType = 6
                            operation.params1 = layer.copy()
                            operation.params2 = index
                            anotherStack.getOrNull(stack)?.addFirst(operation)
                            val layerId = layer.objectId
                            TimeLineHolder.current?.let {
                                it.layers.removeAll { layer -> layer.objectId == layerId }
                            }
                            canvasView?.refresh()

                            return true
                        }
                    }

                    // insert the text layer again; the reverse operation (5) removes it
                    6 -> {
                        // Mirror of type 3 for text layers. Bounds are 0 to size inclusive and the
                        // inverse is type 5.
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsTextLayer) {
                            if (index == -1) {
                                return true
                            }
                            operation.operationType = 5
                            operation.params1 = layer.copy()
                            operation.params2 = index
                            anotherStack.getOrNull(stack)?.addFirst(operation)

                            TimeLineHolder.current?.let {
                                it.layers?.takeIf {
                                    index >= 0 && index <= it.size
                                }?.add(index, layer)
                            }
                            canvasView?.refresh()

                            return true
                        }
                    }

                    // put the previous state of the text layer back
                    7 -> {

                        // Same swap as type 4 for text layers. params1 is written back at the
                        // position of params2's objectId, and the inverse trades the two as
                        // copies.
                        val dstLayer = operation.params2
                        val srcLayer = operation.params1
                        if (dstLayer is PvsTextLayer && srcLayer is PvsTextLayer) {
                            if (srcLayer != null && dstLayer != null) {
                                val sourceLayer = srcLayer
                                val index =
                                    TimeLineHolder.findLayerIndex(dstLayer.objectId)
                                if (index == -1) {
                                    return true
                                }
                                operation.operationType = 7
                                operation.params1 = dstLayer.copy()
                                operation.params2 = srcLayer.copy()
                                anotherStack.getOrNull(stack)
                                    ?.addFirst(operation)

                                TimeLineHolder.current?.let {
                                    it.layers?.takeIf {
                                        true
                                    }
                                        ?.takeIf {
                                            it.getOrNull(index) != null
                                        }?.let {
                                            TimeLineHolder.current?.let {
                                                it.layers?.set(index, sourceLayer)
                                            }
                                        }
                                }

                                canvasView?.refresh()

                                return true
                            }
                        }

                    }

                    // remove the rich layer; the reverse operation (9) inserts it again
                    8 -> {
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsRichLayer) {
                            if (index == -1) {
                                return true
                            }
                            operation.operationType = 9
                            operation.params1 = layer.copy()
                            operation.params2 = index
                            anotherStack.getOrNull(stack)?.addFirst(operation)
                            val layerId = layer.objectId
                            TimeLineHolder.current?.let {
                                it.layers.removeAll { layer -> layer.objectId == layerId }
                            }
                            canvasView?.refresh()

                            return true
                        }
                    }

                    // insert the rich layer again
                    9 -> {
                        val index = operation.params2
                        val layer = operation.params1
                        if (index is Int && layer is PvsRichLayer) {
                            // With isRedo true, addRichLayer rewrites this operation to type 8,
                            // pushes it onto anotherStack and inserts the layer. An index of -1
                            // there does nothing, so the entry is consumed while true is still
                            // returned.
                            addRichLayer(
                                index,
                                layer as PvsRichLayer,
                                true,
                                operation,
                                anotherStack,
                                stack
                            )
                            return true
                        }
                    }

                    // put the previous state of the rich layer back
                    10 -> {
                        // The arguments are passed crossed. params2 becomes dstRichLayer, which is
                        // used to find the position, and params1 becomes srcRichLayer, the state
                        // written there.
                        val dstRichLayer = operation.params2
                        val srcRichLayer = operation.params1

                        if (dstRichLayer is PvsRichLayer && srcRichLayer is PvsRichLayer) {
                            updateRichLayer(
                                dstRichLayer,
                                srcRichLayer,
                                true,
                                operation,
                                anotherStack,
                                stack
                            )
                            return true
                        }

                    }

                    // restore the previous layer order
                    11 -> {
                        // These first bindings only serve the List type checks. The declarations
                        // inside the if shadow them with the roles swapped.
                        val srcLayers = operation.params2
                        val dstLayers = operation.params1

                        if (srcLayers is List<*> && dstLayers is List<*>) {
                            // params1 is the order to restore and params2 the order being
                            // replaced. The unchecked casts assume every element is a PvsLayer.
                            val dstLayers = operation.params2 as List<PvsLayer>
                            val srcLayers = operation.params1 as List<PvsLayer>

                            // If either list is empty, control goes past the branch and the entry
                            // is consumed.
                            if (dstLayers.isNotEmpty() && srcLayers.isNotEmpty()) {
                                operation.operationType = 11
                                // The inverse swaps the two list objects themselves, not copies,
                                // so the opposite step restores the order now being replaced.
                                operation.params1 = dstLayers
                                operation.params2 = srcLayers
                                anotherStack.getOrNull(stack)?.addFirst(operation)

                                TimeLineHolder.current?.let {
                                    it.layers?.let {
                                        // The list is refilled in place, so anything holding a
                                        // reference to it sees the new order.
                                        it.clear()
                                        it.addAll(srcLayers)
                                    }
                                }

                                canvasView?.refresh()
                                return true
                            }
                        }
                    }

                    // swap old and new value of a layer property change
                    105 -> {
                        // A property change stores both values in one OperaLayerInfo. Swapping
                        // them in place makes newValue the value to apply and turns the entry into
                        // its own inverse. For example, old alpha 255 and new 128 becomes new 255
                        // and old 128, which sets alpha to 255. The opposite step swaps back to
                        // 128.
                        if (operation.params1 is OperaLayerInfo) {
                            val params1 = operation.params1 as OperaLayerInfo
                            val oldValue = params1.newValue
                            params1.newValue = params1.oldValue
                            params1.oldValue = oldValue

                            operation.operationType = 105
                            operation.params1 = params1
                            anotherStack.getOrNull(stack)?.addFirst(operation)
                            val operaLayerInfo: OperaLayerInfo = params1
                            val findLayerIndex =
                                TimeLineHolder.findLayerIndex(operaLayerInfo.layerId)
                            // With no current timeline the inverse is already pushed, but no layer
                            // changes.
                            val timeLine = TimeLineHolder.current ?: return true
                            val layer = timeLine.layers!![findLayerIndex] as PvsLayer
                            // Only 106 and 107 change the layer. Any other operaType still swaps
                            // the values, pushes the entry and refreshes.
                            when (operaLayerInfo.operaType) {
                                // visibility
                                106 -> {
                                    val isShow = operaLayerInfo.newValue as Boolean
                                    layer.show = isShow
                                }

                                // alpha
                                107 -> {
                                    val alpha = operaLayerInfo.newValue as Int
                                    layer.alpha = alpha
                                }
                            }
                            canvasView?.refresh()
                            return true
                        }
                    }
                }
                // Reached by unknown types and by failed type checks. The popped entry is not
                // pushed anywhere.
                return true
            }
        }
        // Only reached when no deque exists at index stack on the chosen side.
        return false
    }

    /**
     * Inserts layer at index if it is within 0..size; otherwise the insert is skipped. When
     * recording (isRedo false), a type 8 entry holding a copy of the layer goes to the undo history at
     * index stack, which also empties all redo histories. When redoing, operation is
     * rewritten to type 8 and pushed onto anotherStack at stack.
     */
    fun addRichLayer(index: Int, layer: PvsRichLayer?, isRedo: Boolean, operation: Operation?, anotherStack: ArrayList<ArrayDeque<Operation>>?, stack: Int) {
        // An index of -1 or a null layer does nothing at all: nothing is recorded, inserted or
        // refreshed.
        if (index != -1 && layer != null) {
            if (!isRedo) {
                addNewOperation(Operation(8).apply {
                    this.params1 = layer.copy()
                    this.params2 = index
                }, stack)
            } else {
                // Because the writes are null-safe, a null operation still gets its layer
                // inserted, but no inverse is pushed.
                operation?.operationType = 8
                operation?.params1 = layer.copy()
                operation?.params2 = index
                if (operation != null) {
                    anotherStack?.getOrNull(stack)?.addFirst(operation)
                }
            }

            // Both paths insert, so recording a rich layer also adds it to the timeline.
            TimeLineHolder.current?.let {
                it.layers?.takeIf {
                    true
                }?.takeIf {
                    index <= it.size && index >= 0
                }?.add(index, layer)
            }

            canvasView?.refresh()
        }
    }


    /**
     * Clears the current timeline's layers and drops the histories at index stack. Removing an
     * index shifts later histories down: with entries 0, 1 and 2, clearData(1) leaves the former
     * entry 2 at index 1.
     */
    fun clearData(stack: Int) {
        Log.d("FrameAdapter","clearData: $stack" )
        TimeLineHolder.current?.layers?.clear()
        canvasView?.refresh()
        removeUndoAndRedo(stack)
    }


    /**
     * Each side is removed only if present, so a history that exists on one side alone is still
     * dropped there.
     */
    private fun removeUndoAndRedo(stack: Int) {
        if(redoStack.getOrNull(stack) != null)
            redoStack.removeAt(stack)
        if(undoStack.getOrNull(stack) != null)
            undoStack.removeAt(stack)
    }


    /**
     * Finds the layer by dstRichLayer's objectId and does nothing if it is absent. When recording,
     * it stores a type 10 entry with copies of dstRichLayer in params1 and srcRichLayer in
     * params2, clears all redo histories and leaves the list untouched. When redoing, it rewrites
     * operation the same way, pushes it and writes srcRichLayer at that position. So the recorded
     * dstRichLayer is what a later undo writes back.
     */
    fun updateRichLayer(dstRichLayer: PvsRichLayer?, srcRichLayer: PvsRichLayer?, isRedo: Boolean, operation: Operation?, anotherStack: ArrayList<ArrayDeque<Operation>>?, stack: Int) {
        Log.d(TAG,"updateRichLayer: operation = ${operation}")
        if (srcRichLayer != null && dstRichLayer != null) {
            // Despite its name, this holds srcRichLayer, the state written at index below.
            val dstTextLayer = srcRichLayer
            val index = TimeLineHolder.findLayerIndex(dstRichLayer.objectId)

            if (index == -1) {
                return
            }
            // Recording returns here, so the layer list is never changed on this path.
            if (!isRedo) {
                val operation = Operation(10)
                operation.params1 = dstRichLayer.copy()
                operation.params2 = srcRichLayer.copy()
                addNewOperation(operation, stack)
                return
            } else {
                operation?.operationType = 10
                operation?.params1 = dstRichLayer.copy()
                operation?.params2 = srcRichLayer.copy()
                if (operation != null) {
                    anotherStack?.getOrNull(stack)?.addFirst(operation)
                }
            }

            TimeLineHolder.current?.let {
                it.layers?.takeIf {
                    true
                }?.takeIf {
                    it.getOrNull(index) != null
                }?.let {
                    TimeLineHolder.current?.let {
                        it.layers?.set(index, dstTextLayer)
                    }
                }
            }

            canvasView?.refresh()
        }
    }
}
