/*
 * Holds one process-wide PvsTimeLine reference that other code swaps in and searches for layers by
 * id.
 */
package shared

import timeline.PvsTimeLine

/**
 * The timeline of the frame being edited, the one undo and redo change.
 */
object TimeLineHolder {

    var current: PvsTimeLine? = null

    /** Index in the current timeline of the layer with this id, or -1. */
    fun findLayerIndex(objectId: Long): Int {
        // No timeline set gives -1, the same as an unknown id.
        return current?.layers?.indexOfFirst { it.objectId == objectId } ?: -1
    }
}
