/*
 * Ties video playback on the purchase screen to the view lifecycle. repeatOnLifecycle reruns the
 * collector each time the view reaches STARTED and cancels it when the view drops below that
 * state.
 */
package app.elsato

import android.net.Uri
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.flipartify.ui.fragment.PurchaseFragment

internal suspend fun PurchaseLifecycleSuspendLambda(fragment: PurchaseFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PurchaseLifecycleCollector(fragment)
    }
}

// Starts the video each time the view lifecycle reaches STARTED.
internal suspend fun PurchaseLifecycleCollector(fragment: PurchaseFragment) {
    // The !! throws if binding is null while the view is started.
    val binding = fragment.binding!!
    val videoView = binding.videoView as VideoView
    videoView.setOnPreparedListener(VideoPreparedListener(0))
    videoView.setVideoURI(Uri.parse("android.resource://com.norribex.flipartify/2131951624"))
    videoView.start()
}
