/*
 * Collects both movie-screen flows while the view lifecycle is at least CREATED; repeatOnLifecycle
 * cancels them below that state and restarts them.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal class LifecycleCollectMoviesLambda(@JvmField val fragment: MovieDetailFragment) {
    suspend operator fun invoke() {
        this.fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each flow gets its own child coroutine; run one after the other, the second would
            // not start until the first flow ended.
            launch { CollectMoviesLambda(fragment)() }
            launch { CollectMoviesListLambda(fragment)() }
        }
    }
}
