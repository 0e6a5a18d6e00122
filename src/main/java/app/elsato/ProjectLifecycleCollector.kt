/*
 * Runs ProjectLifecycleBlock while the view lifecycle is at least CREATED, cancelling it and
 * returning on destroy.
 */
package app.elsato

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.ProjectFragment

suspend fun ProjectLifecycleCollector(fragment: ProjectFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        ProjectLifecycleBlock(fragment)
    }
}
