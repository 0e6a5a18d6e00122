/*
 * Runs MainActivity.collectMainState each time the lifecycle reaches CREATED and cancels it when
 * the lifecycle falls below that state.
 */
package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.MainActivity

internal class LifecycleStartCollector(
    private val activity: MainActivity
) {
    suspend fun collectOnStart() {
        // repeatOnLifecycle keeps collectOnStart suspended until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            activity.collectMainState()
        }
    }
}
