/*
 * Handles two result-screen flows, chosen by kind. Kind 0 treats the settings value as a save
 * count and stores it on the fragment. On multiples of 50 it shows the rating dialog, bumps the
 * count and writes it back through the view model on the IO dispatcher. Any other kind takes
 * download states and turns them into progress updates on the shared view model, a delayed error
 * toast or a save confirmation dialog.
 */
package app.elsato

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmActionFragment
import app.editor.ItemUpdater
import com.norribex.flipartify.data.reponse.DownloadState
import com.norribex.flipartify.data.reponse.Loading
import com.norribex.flipartify.data.reponse.Error
import com.norribex.flipartify.data.reponse.Idle
import com.norribex.flipartify.data.reponse.Saved
import com.norribex.flipartify.data.reponse.ProgressBarState.OnboardingEvent
import com.norribex.flipartify.data.reponse.ProgressBarState.UiStateReady
import com.norribex.flipartify.ui.fragment.ResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ResultStateCollector(
    @JvmField val fragment: ResultFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated to Int.
                val index = (value as Number).toInt()
                fragment.saveCount = index
                // The rating dialog comes up on every 50th count
                if (index % 50 == 0) {
                    val dialog = fragment.ratingDialog
                    // A count of 0 also passes the modulo test. The isAdded check stops a second
                    // add while the dialog is still attached.
                    if (dialog != null && !dialog.isAdded) {
                        // Container id 0 adds the dialog without placing it in a view.
                        // commitAllowingStateLoss lets the commit go through even after the
                        // fragment's state has been saved.
                        fragment.childFragmentManager.beginTransaction().add(0, dialog, "RattingDialog").commitAllowingStateLoss()
                        val vm = fragment.viewModel
                        // Pre-increment: with a count of 50, the fragment's field becomes 51, and
                        // 51 is what ItemUpdater receives.
                        val selectedIndex = ++fragment.saveCount
                        // The write runs on the view model's scope, so tearing down the fragment's
                        // view does not cancel it.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            ItemUpdater(vm, selectedIndex).invoke()
                        }
                    }
                    // The callbacks are set whenever the dialog exists on a multiple of 50,
                    // including when it was already added.
                    val ratingDialog = fragment.ratingDialog
                    if (ratingDialog != null) {
                        ratingDialog.rateCallback = FragmentCallback(fragment, 2)
                    }
                    if (ratingDialog != null) {
                        ratingDialog.onSkip = ResultSkipListener(fragment)
                    }
                }
            }
            else -> {
                // Error, Saved and Loading each send a main view model event; Idle does nothing.
                when (val state = value as DownloadState) {
                    is Error -> {
                        // Progress goes back to ready before the toast, so the loading state ends
                        // immediately.
                        fragment.sharedViewModel.updateProgress(UiStateReady)
                        val container = fragment.binding!!.container
                        // The toast is posted 200 ms later on the main looper, but the context is
                        // taken now, so binding must be non-null when the error arrives.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { Toast.makeText(container.context, state.message, Toast.LENGTH_SHORT).show() },
                            200
                        )
                    }
                    Idle -> {}
                    Loading -> {
                        fragment.sharedViewModel.updateProgress(OnboardingEvent)
                    }
                    is Saved -> {
                        fragment.sharedViewModel.updateProgress(UiStateReady)
                        // Each Saved state builds its own dialog instance and adds it under the
                        // NotifyDialog tag, with progress already set back to ready.
                        val dialog = ConfirmActionFragment()
                        dialog.setArguments(bundleOf("TYPE" to "SAVE", "IS_SHOW_AGAIN" to false))
                        if (!dialog.isShowing) {
                            fragment.childFragmentManager.beginTransaction().add(0, dialog, "NotifyDialog").commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }
}
