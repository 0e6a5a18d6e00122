package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingDialogFragment
import app.database.ActionHandler
import com.norribex.flipartify.databinding.DialogTurnOnBinding
import extension.setOnSingleClickListener as setOnClick
import app.flow.EventCollector
import app.util.stateChanges
import kotlinx.coroutines.launch

/**
 * Dialog with a single button that opens the connection settings. While its view is resumed, it
 * forwards state changes to an EventCollector, which dismisses it once the device is online.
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
     * Result API requires. The result is ignored. ActionHandler case 16 launches it.
     */
    val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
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
        val btnTurnOn = ViewBindings.findChildViewById<View>(view, 2131362030) as AppCompatButton?
        if (btnTurnOn != null) {
            missingId = 2131362312
            if ((ViewBindings.findChildViewById<View>(view, 2131362312) as AppCompatImageView?) != null) {
                missingId = 2131362918
                if ((ViewBindings.findChildViewById<View>(view, 2131362918) as AppCompatTextView?) != null) {
                    missingId = 2131362947
                    if ((ViewBindings.findChildViewById<View>(view, 2131362947) as AppCompatTextView?) != null) {
                        return DialogTurnOnBinding.bind(view as ConstraintLayout)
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
        // On the main dispatcher, so the collector's dismiss runs on the main thread.
        lifecycleScope.launch {
            // Collect state changes while the view is resumed
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                context?.let {
                    it.stateChanges().collect(EventCollector(this@TurnOnDialogFragment, 6))
                }
            }
        }
    }

    override fun setupListeners() {
        // Opens the connectivity panel (Android 10+) or the Wi-Fi settings.
        binding?.btnTurnOn?.setOnClick(ActionHandler(this, 16))
    }

    override fun onDestroyView() {
        // Cleared however the dialog closes, including cancel, since it is cancelable. Qualified,
        // because the bare name is the instance flag of BaseBindingDialogFragment.
        TurnOnDialogFragment.isShowing = false
        super.onDestroyView()
    }
}
