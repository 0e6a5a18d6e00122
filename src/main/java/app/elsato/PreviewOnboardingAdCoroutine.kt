/*
 * Loads and shows the onboarding full-screen placement on the fragment's activity, doing nothing
 * when the fragment is detached.
 */
package app.elsato

import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.flipartify.ui.fragment.PreviewFragment

suspend fun PreviewFragment.previewOnboardingAdCoroutine() {
    val activity = activity ?: return

    // Load and show the full-screen ad
    FullscreenManager.loadPlacement(activity, "native_fullscreen_onboard", false)
    // The show call is made right after the load call, for the same placement name.
    FullscreenManager.show(activity, "native_fullscreen_onboard")
}
