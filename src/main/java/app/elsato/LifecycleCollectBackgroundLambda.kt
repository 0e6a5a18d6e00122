/*
 * Collects the background templates while the fragment's view lifecycle is at least CREATED;
 * repeatOnLifecycle cancels the collection when the view drops below that state and restarts it
 * when the view returns.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.BackgroundFragment
import kotlinx.coroutines.launch

internal class LifecycleCollectBackgroundLambda(@JvmField val fragment: BackgroundFragment) {
    suspend operator fun invoke() {
        this.fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch { CollectBackgroundLambda(fragment)() }
        }
    }
}
