/*
 * Pairs a haptic pulse on the given view with a short toast. The pulse may be silent if haptic
 * feedback is turned off.
 */
package app.dialog

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

/**
 * Shows [message] as a short toast and gives a short vibration through [view] (haptic feedback, so
 * no vibrate permission is needed).
 */
fun Activity.showCustomVibrateToast(view: View, message: String) {
    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
