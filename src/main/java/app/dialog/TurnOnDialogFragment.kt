package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.c0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseBindingDialogFragment
import app.databinding.DialogTurnOnBinding
import app.ext.setOnClick
import app.flow.EventCollector
import app.util.stateChanges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog with a single button that dismisses it. While its view is resumed, it forwards state
 * changes to an EventCollector.
 */
class TurnOnDialogFragment : BaseBindingDialogFragment<DialogTurnOnBinding>() {

    companion object {
        /**
         * Shared by all instances. It is cleared in onDestroyView so another instance can be shown
         * later.
         */
        var isShowing = false
    }

    /**
     * Registered as a field so registration happens before the fragment starts, as the Activity
     * Result API requires. The result is ignored.
     */
    private val settingsLauncher =
        registerForActivityResult(
            c0_2(4)
        ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTurnOnBinding {
        val view = inflater.inflate(2131558478, container, false)
        // Id of the first required view that is missing
        var missingId = 2131362030
        // Only the button goes into the binding. The image and two text views are just checked for
        // presence.
        val btnTurnOn = com.bumptech.glide.d_2.N(2131362030, view) as AppCompatButton?
        if (btnTurnOn != null) {
            missingId = 2131362312
            if ((com.bumptech.glide.d_2.N(2131362312, view) as AppCompatImageView?) != null) {
                missingId = 2131362918
                if ((com.bumptech.glide.d_2.N(2131362918, view) as AppCompatTextView?) != null) {
                    missingId = 2131362947
                    if ((com.bumptech.glide.d_2.N(2131362947, view) as AppCompatTextView?) != null) {
                        return DialogTurnOnBinding(view as ConstraintLayout, btnTurnOn)
                    }
                }
            }
        }
        // Reports the resource name instead of the raw id, so the failure is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        setDialogSize(82, 40)
        lifecycleScope.launch(Dispatchers.IO) {
            // Collect state changes while the view is resumed
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                context?.let {
                    it.stateChanges().collect(EventCollector(this@TurnOnDialogFragment, 6))
                }
            }
        }
    }

    override fun setupListeners() {
        // dismissAllowingStateLoss avoids an IllegalStateException if the click arrives after
        // state is saved.
        binding?.btnTurnOn?.setOnClick { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        // Cleared however the dialog closes, including cancel, since it is cancelable.
        isShowing = false
        super.onDestroyView()
    }
}
