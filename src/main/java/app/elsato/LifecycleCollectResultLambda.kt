/*
 * Collects the result screen's settings and download-state flows while the view lifecycle is at
 * least CREATED; repeatOnLifecycle cancels both below that state and restarts them.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.ResultFragment
import kotlinx.coroutines.launch

internal class LifecycleCollectResultLambda(@JvmField val fragment: ResultFragment) {
    suspend operator fun invoke() {
        this.fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Two child coroutines let both flows be collected at once instead of the second
            // waiting for the first to end.
            launch { CollectResultStateLambda(fragment)() }
            launch { CollectDownloadStateLambda(fragment)() }
        }
    }
}
