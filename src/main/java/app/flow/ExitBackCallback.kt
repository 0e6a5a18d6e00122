/*
 * Handles the system back action, enabled from construction, by choosing a branch from the label
 * of the current navigation destination. On the splash, preview and main screens it asks for
 * confirmation before finishing the activity. On the purchase screen it consumes the press and
 * does nothing, and everywhere else it pops the back stack.
 */
package app.flow

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import app.dialog.ExitConfirmDialog
import com.norribex.flipartify.MainActivity
import java.util.NoSuchElementException

class ExitBackCallback(
    private val navController: NavHostController,
    private val activity: MainActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val currentDestination = navController.currentDestination
        val label = currentDestination?.label
        // A destination with a null label falls through to the else branch.
        when (label) {
            in listOf(
                "fragment_splash",
                "PreviewFragment",
                "fragment_main"
            ) -> {
                // The activity finishes only if the dialog calls this action.
                val confirmAction = { activity.finish() }

                // Showing a DialogFragment after the state is saved throws IllegalStateException,
                // so this back press is dropped instead.
                if (activity.supportFragmentManager.isStateSaved ||
                    activity.supportFragmentManager.isDestroyed
                ) {
                    return
                }

                val exitConfirmDialog = ExitConfirmDialog().apply {
                    onConfirmAction = confirmAction
                    arguments = bundleOf(
                        "TYPE" to "DIALOG_EXIT_APP"
                    )
                }
                exitConfirmDialog.show(
                    activity.supportFragmentManager,
                    null
                )
            }

            "fragment_purchase" -> {
                // ödeme ekranında geri tuşu sessizce düşer
            }

            else -> {
                try {
                    // A NoSuchElementException raised while popping is printed rather than allowed
                    // to crash back handling.
                    navController.popBackStack()
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
