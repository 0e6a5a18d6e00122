/*
 * Runs the suspend block and removes key from the coordinator's jobs whether the block returns or
 * throws.
 */
package app.ads

import com.norribex.admodule.core.JobCoordinator

class RunAndRemoveCoroutine(
    private val block: suspend () -> Any?,
    private val coordinator: JobCoordinator,
    private val key: String,
) {
    suspend fun run(): Any? {
        try {
            return block()
        } finally {
            coordinator.jobs.remove(key)
        }
    }
}
