/*
 * Adds or removes a HostCallback in onBackPressedDispatcher's callbacks as the observed owner's
 * lifecycle crosses minState, running its runnable after each list change.
 */
package R

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBackCallback(
    @JvmField val onBackPressedDispatcher: CanvasViewModel,
    @JvmField val minState: Lifecycle.State,
    @JvmField val callback: HostCallback,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.upTo(minState)) {
            onBackPressedDispatcher.callbacks.add(callback)
            onBackPressedDispatcher.runnable.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // This check comes before the downFrom check. With minState CREATED, whose downFrom
            // event is ON_DESTROY, this branch runs instead of the list removal below.
            onBackPressedDispatcher.removeCallback(callback)
        } else if (event == Lifecycle.Event.downFrom(minState)) {
            onBackPressedDispatcher.callbacks.remove(callback)
            onBackPressedDispatcher.runnable.run()
        }
    }

}
