/*
 * Holds the shared particle state: positions stored as flat x,y float arrays, the active mode, the
 * latest and previous touch point, a running flag, a fixed 0.5 angle and a list of past position
 * snapshots.
 */
package app.particles

import android.graphics.Color
import android.graphics.Paint

class ParticleState(
    update: () -> Unit
) {
    var positions: FloatArray? = null
    var nextPositions: FloatArray? = null
    var mode: ParticleMode = ParticleMode.Push
    val history = mutableListOf<FloatArray>()
    val updateListener: () -> Unit = update

    // touch
    var touchX = 0f
    var touchY = 0f
    var prevTouchX = 0f
    var prevTouchY = 0f

    var running = false

    init {
        Paint().apply {
            color = Color.parseColor("#666666")
            flags = Paint.ANTI_ALIAS_FLAG
            strokeWidth = 3f
            style = Paint.Style.STROKE
        }
    }

    val angle = 0.5f

    /**
     * The percent picks a snapshot with integer math: 10 snapshots at 50 gives index 4, and 0
     * gives -1, which clamps to 0.
     */
    fun restoreSnapshot(percent: Int) {
        if (history.isEmpty()) return

        val index = (history.size * percent / 100)-1
        val p=if (index<0) 0 else index
        nextPositions = history[p].clone()
    }
}
