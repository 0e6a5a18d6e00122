/*
 * Guards and opens the confirmation dialog. A static isShowing flag on ConfirmActionFragment stops
 * two dialogs from stacking.
 */
package app.dialog

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

/**
 * Opens the confirmation dialog (ConfirmActionFragment) for the delete actions.
 */
object DialogHelper {

    /**
     * Shows a ConfirmActionFragment of [type] (DELETE_FRAME, DELETE_MOVIE or SAVE) on [activity],
     * with the "don't ask again" row when [isShowAgain] is true. [onResult] gets the row's flag when
     * OK is tapped. Nothing happens without an activity, after its state is saved, or while
     * another one is up.
     */
    fun showConfirmDialog(activity: FragmentActivity?, type: String, isShowAgain: Boolean, onResult: (Boolean) -> Any?) {
        // Showing a dialog after the state is saved would throw. The flag turns away a second
        // request while one is open.
        if (activity == null || activity.supportFragmentManager.isStateSaved || ConfirmActionFragment.isShowing) {
            return
        }
        // The flag is set before show, so a call that comes right after is refused until something
        // clears the flag.
        ConfirmActionFragment.isShowing = true
        ConfirmActionFragment().apply {
            arguments = bundleOf("TYPE" to type, "IS_SHOW_AGAIN" to isShowAgain)
            this.onResult = onResult
        }.show(activity.supportFragmentManager, "NotifyDialog")
    }
}
