/*
 * Runs MainLifecycleBlock whenever the view lifecycle is at least CREATED; the call suspends until
 * that lifecycle is destroyed.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.MainFragment

internal suspend fun MainFragment.MainLifecycleTask() {
    viewLifecycleOwner.lifecycle
        .repeatOnLifecycle(Lifecycle.State.CREATED) {
            this@MainLifecycleTask.MainLifecycleBlock()
        }
}
