package app.dialog

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseBindingDialogFragment
import app.flow.PurchaseViewModel
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.TutorialBinding
import extension.setOnSingleClickListener as setClickAction

/**
 * Dialog to display a tutorial
 */
class TutorialDialog : BaseBindingDialogFragment<TutorialBinding>() {
    val viewModel = activityViewModels<PurchaseViewModel>()

    /**
     * Null until assigned; listeners use a safe call, so no result is delivered when unset.
     */
    var onResult: ((Boolean) -> Unit)? = null

    /**
     * Creates binding for this dialog
     *
     * @param layoutInflater for inflating view binding
     * @param container view group that is the parent of the generated hierarchy
     *
     * @return binded view
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        TutorialBinding.inflate(layoutInflater, container, false)

    /**
     * Setup dialog's listeners
     */
    override fun setupListeners() {
        binding!!.tvReady.setClickAction(TutorialButtonListener(this@TutorialDialog, 0))
        // The skip button gets its listener only when a context is attached.
        context?.let {
            binding!!.tvSkip.setClickAction(TutorialButtonListener(this@TutorialDialog, 1))
        }
    }

    /**
     * Setup views. Set view configuration
     */
    override fun setupViews() {
        setDialogSize(84, 0)

        with(binding!!) {
            // The string resource holds HTML markup rendered as styled text.
            // FROM_HTML_MODE_COMPACT requires API 24 or higher.
            tvMessage.text =
                Html.fromHtml(
                    getString(R.string.txt_customize_description),
                    Html.FROM_HTML_MODE_COMPACT
                )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged on each attach, before any views exist.
        viewModel.value.trackEvent("tutorial_view", null)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so back presses and outside taps no longer close the dialog; the ready
        // and skip buttons still do.
        isCancelable = false
    }
}
