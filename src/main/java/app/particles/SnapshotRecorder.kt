/*
 * Appends a copy of nextPositions to history for restoreSnapshot.
 */
package app.particles

class SnapshotRecorder(private val state: ParticleState) {

    fun record() {
        state.history.add(state.nextPositions!!.clone())
    }
}
