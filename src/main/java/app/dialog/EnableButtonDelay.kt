/*
 * After two seconds, marks the ad loaded and enables the OK button at full opacity.
 */
package app.dialog

import kotlinx.coroutines.delay

suspend fun ConfirmActionFragment.enableButtonDelay() {
    delay(2000)
    adLoaded = true
    binding!!.btnOk.run {
        isEnabled = true
        alpha = 1f
    }
}
