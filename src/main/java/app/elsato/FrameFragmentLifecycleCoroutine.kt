/*
 * Starts the frames collector once the view lifecycle reaches CREATED. Collection is cancelled
 * when the view is destroyed, and the call suspends until then.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.FrameFragment
import kotlinx.coroutines.launch

suspend fun FrameFragment.frameFragmentLifecycleCoroutine() =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.CREATED
    ){
        launch { frameFragmentFlowCollector() }
    }
