/*
 * Zero-argument callbacks for the ElsaTo fragment, where index picks the action: dismiss the
 * progress dialog, confirm a pending view-model action, do nothing, turn off the text tool, add a
 * frame behind an ad gate for non-VIP users, start the reward-ad flow, or restart the reload loop.
 * Index 5 is created by index 4 as the ad dialog's dismiss listener.
 */
package app.elsato

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.ElsaToBinding
import app.dialog.ChristmasCardDialog
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class ElsaToFragmentAction(
    val fragment: ElsaToFragment,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        val self = fragment
        when (index) {
            0 -> {
                self.progressDialog?.dismiss()
                // The field is cleared so the dismissed dialog is not dismissed again or kept.
                self.progressDialog = null
                self.handleDialogDismissed()
            }
            1 -> {
                self.viewModel.confirmPendingAction()
            }
            2 -> {
                // Nothing to do for this action
            }
            3 -> {
                val imgText = (self.binding!! as ElsaToBinding).imgText
                ElsaToFragment.setToolActive(imgText, false)
            }
            4 -> {
                if (self.appViewModel.isVip2) {
                    self.addFrame()
                } else {
                    val adapter = self.frameAdapter
                    // Every fifth frame asks for a rewarded ad first
                    if (adapter.frames.size % 5 == 0 && adapter.frames.size != 0) {
                        val d = ChristmasCardDialog()
                        d.arguments = Bundle(0)
                        val listener = ElsaToFragmentAction(self, 5)
                        // Dismissing the dialog runs index 5, which launches RewardAdFlow.
                        d.onDismiss = listener
                        // Guards against showing the same dialog twice.
                        if (!d.isDialogShown) {
                            d.show(self.getChildFragmentManager(), "RewardAdsDialog")
                        }
                    } else {
                        self.addFrame()
                    }
                }
            }
            5 -> {
                val activity = self.getActivity()
                if (activity != null) {
                    self.getViewLifecycleOwner().lifecycleScope.launch(
                        block = RewardAdFlow(activity, self)
                    )
                }
            }
            else -> {
                // Any earlier reload job is cancelled first, so this action keeps only one loop
                // running; the new job ends with the view lifecycle.
                val job = self.reloadJob
                job?.cancel(null)
                self.reloadJob = self.getViewLifecycleOwner().lifecycleScope.launch(
                    block = ElsaToReloadLoop(self)
                )
            }
        }
    }
}
