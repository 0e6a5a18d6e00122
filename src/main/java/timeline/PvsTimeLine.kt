/*
 * Holds one frame's layer stack, background, pending stroke and selection as plain mutable state.
 * Registered callbacks are told whenever either canvas dimension is assigned.
 */
package timeline

import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer
import com.norribex.flipartify.draw.core.entity.PvsLayer
import com.norribex.flipartify.draw.core.entity.PvsRichLayer

/**
 * The layers of one frame, bottom first, over its background. pendingLayer is a finished stroke
 * that has not yet been added to the frame's drawing layer.
 */
class PvsTimeLine {

    /** Told when the frame's canvas size changes. */
    fun interface SizeChangeCallback {
        fun onCanvasSizeChanged(width: Int, height: Int)
    }

    val layers: MutableList<PvsLayer> = ArrayList()
    var backgroundLayer: PvsBackgroundLayer? = null
    var pendingLayer: PvsRichLayer? = null
    var selectedLayer: PvsLayer? = null
    /**
     * Callbacks run in the order they were added, and nothing here removes them.
     */
    val sizeChangeCallbacks: MutableList<SizeChangeCallback> = ArrayList()

    var canvasWidth = 0
        set(value) {
            field = value
            // Each setter reports both current values, so going from 0x0 to 100x200 sends (100, 0)
            // and then (100, 200). Assigning an unchanged value still notifies.
            sizeChangeCallbacks.forEach { it.onCanvasSizeChanged(canvasWidth, canvasHeight) }
        }
    var canvasHeight = 0
        set(value) {
            field = value
            sizeChangeCallbacks.forEach { it.onCanvasSizeChanged(canvasWidth, canvasHeight) }
        }
}
