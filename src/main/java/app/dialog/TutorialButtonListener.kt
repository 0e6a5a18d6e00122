package app.dialog

import android.view.View

/**
 * Callback for event listener
 *
 * @property dialog source tutorial dialog
 * @param index index indicator
 */
class TutorialButtonListener(private val dialog: TutorialDialog, private val index: Int) : (View) -> Unit {

    /**
     * Handles main logic onClick event
     *
     * @param view view to be clicked
     */
    override operator fun invoke(view: View) {
        // Index 0 reports true (ready); every other index reports false (skip).
        when (index) {
            0 -> {
                // The ready path acts only while the binding exists; the skip path does not check.
                dialog.binding?.let {
                    // Order: result callback, analytics event, then dismiss.
                    dialog.onResult?.invoke(true)
                    dialog.viewModel.value.trackEvent("tutorial_click_ready", null)
                    dialog.dismiss()
                }
            }
            else -> {
                dialog.onResult?.invoke(false)
                dialog.viewModel.value.trackEvent("tutorial_click_skip", null)
                dialog.dismiss()
            }
        }
    }
}
