/*
 * Steps the particle simulation on the calling coroutine until state.running turns false. Each
 * pass reads the touch point and lets the current mode move particles within about 50 units of it,
 * writing into nextPositions from positions. In most modes it then points positions at
 * nextPositions, calls the update listener on the main dispatcher and waits 10 ms. Positions are
 * flat x,y pairs, so both arrays must be set and of even length before run is called.
 */
package app.particles

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.MotionMath
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SimulationLoop(private val state: ParticleState) {

    suspend fun run() {
        while (state.running) {
            when (state.mode) {
                ParticleMode.Push -> {
                        val touchXold = state.touchX
                    val touchYold = state.touchY
                    var i = 0
                    // A zero in any current or previous touch coordinate skips every particle. A
                    // touch at exactly x or y 0 therefore counts as no touch, and the first touch
                    // only records the previous point.
                    while (i < state.positions!!.size && state.prevTouchX!=0f && state.prevTouchY!=0f && state.touchX!=0f && state.touchY!=0f){
                        val dx: Float = touchXold - state.positions!![i]
                        val dy: Float = touchYold - state.positions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        if (distance < 50) {
                            state.nextPositions!![i] = MotionMath.followTouch(
                                touchXold,
                                state.prevTouchX!!,
                                0.05f,
                                state.nextPositions!![i]
                            )
                            state.nextPositions!![i + 1] = MotionMath.followTouch(
                                touchYold,
                                state.prevTouchY!!,
                                0.05f,
                                state.nextPositions!![i + 1]
                            )
                        }
                        i += 2
                    }
                        // Saving the current touch as the previous one gives the next pass its
                        // reference point; this runs even when the loop above was skipped.
                        state.prevTouchX=touchXold!!
                    state.prevTouchY=touchYold!!

                    // After this both fields refer to the same array, so unless nextPositions is
                    // replaced in between, writes in the next pass change positions while it is
                    // being read.
                    state.positions=state.nextPositions
                }
                ParticleMode.Fixed -> {
                    val touchXold = state.touchX
                    val touchYold = state.touchY
                    var i = 0
                    while (i < state.nextPositions!!.size) {
                        val dx: Float = touchXold - state.nextPositions!![i]
                        val dy: Float = touchYold - state.nextPositions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        if (distance < 50) {
                            // A particle in range is not handled in this mode
                        }
                        i += 2
                    }
                }
                ParticleMode.Pull -> {
                    val touchXold = state.touchX
                    val touchYold = state.touchY
                    var i = 0
                    while (i < state.positions!!.size) {
                        val dx: Float = touchXold - state.positions!![i]
                        val dy: Float = touchYold - state.positions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        // The radius here is 49, not 50, so a particle at distance 49.5 stays
                        // still in this mode.
                        if (distance < 50.toInt()-1) {
                            // Each pass closes 5 percent of the gap: a particle at x 100 with the
                            // touch at x 120 moves to 101.
                            state.nextPositions!![i] = state.positions!![i] + dx * 0.05f // Apply pull force
                            state.nextPositions!![i + 1] = state.positions!![i + 1] + dy * 0.05f // Apply pull force
                        }
                        i += 2
                    }
                    state.positions=state.nextPositions
                }
                ParticleMode.Repel -> {
                    val touchXold = state.touchX
                    val touchYold = state.touchY
                    var i = 0
                    while (i < state.positions!!.size) {
                        val dx: Float = touchXold - state.positions!![i]
                        val dy: Float = touchYold - state.positions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        if (distance < 50) {
                            // This mirrors pull: the same particle moves from 100 to 99, and
                            // particles 50 or more away are left alone.
                            state.nextPositions!![i] = state.positions!![i] - dx * 0.05f // Apply force away from touch point
                            state.nextPositions!![i + 1] = state.positions!![i + 1] - dy * 0.05f // Apply force away from touch point
                        }
                        i += 2
                    }
                    state.positions=state.nextPositions
                }
                ParticleMode.InvertSwirl -> {
                    val touchXold = state.touchX
                    val touchYold = state.touchY
                    val velocity=state.angle
                    var i = 0
                    while (i < state.positions!!.size) {
                        val dx: Float = touchXold - state.positions!![i]
                        val dy: Float = touchYold - state.positions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        if (distance < 50) {
                            // atan2 takes dx first here, so the angle is measured from the y axis.
                            // With the particle at (0,0) and the touch at (40,0), the angle is
                            // about 2.07 rad and the particle moves to about (0.96, -1.76).
                            val angle = atan2(dx, dy) + velocity // Swirl motion
                            val swirlX = cos(angle) * distance * 0.05f
                            val swirlY = sin(angle) * distance * 0.05f
                            state.nextPositions!![i] = state.positions!![i] - swirlX
                            state.nextPositions!![i + 1] = state.positions!![i + 1] - swirlY
                        }
                        i += 2
                    }
                    state.positions=state.nextPositions
                }
                ParticleMode.Swirl -> {
                    val touchXold = state.touchX
                    val touchYold = state.touchY
                    val velocity=state.angle
                    var i = 0
                    while (i < state.positions!!.size) {
                        val dx: Float = touchXold - state.positions!![i]
                        val dy: Float = touchYold - state.positions!![i + 1]
                        val distance: Float = sqrt(dx * dx + dy * dy)
                        if (distance < 50) {
                            // atan2(dy, dx) points from the particle to the touch, and subtracting
                            // 0.5 rad turns the step off that line, so the particle moves partly
                            // toward the touch and partly sideways. With the particle at (0,0) and
                            // the touch at (40,0), it moves to about (1.76, -0.96), a step of 5
                            // percent of the distance.
                            val angle = atan2(dy, dx) - velocity // Swirl motion
                            val swirlX = cos(angle) * distance * 0.05f
                            val swirlY = sin(angle) * distance * 0.05f
                            state.nextPositions!![i] = state.positions!![i] + swirlX
                            state.nextPositions!![i + 1] = state.positions!![i + 1] + swirlY
                        }
                        i += 2
                    }
                    state.positions=state.nextPositions
                }
            }
            // running is checked again so the listener is not called once a stop has been
            // requested during the pass.
            if (state.running) withContext(Dispatchers.Main) { state.updateListener() }
            // Thread.sleep blocks the current thread for 10 ms between passes rather than
            // suspending the coroutine.
            Thread.sleep(10)
        }
    }
}
