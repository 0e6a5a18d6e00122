package app.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBindingDialogFragment
import com.norribex.flipartify.R
import com.norribex.flipartify.databinding.TextInputBinding
import extension.setOnSingleClickListener as setClickAction

/**
 * Dialog for text input
 */
class TextInputDialog : BaseBindingDialogFragment<TextInputBinding>() {
    /**
     * Receives the text exactly as typed, including surrounding spaces.
     */
    var onInsert: (String) -> Unit = {}

    /**
     * Invoked on every dismissal, whether cancelled or inserted.
     */
    var onDismissed: () -> Unit = {}

    /**
     * Creates binding for this dialog
     *
     * @param layoutInflater for inflating view binding
     * @param container view group that is the parent of the generated hierarchy
     *
     * @return binded view
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        TextInputBinding.inflate(layoutInflater, container, false)

    /**
     * Setup dialog's listeners
     */
    override fun setupListeners() {
        with(binding!!) {
            btnCancel.setClickAction(DialogButtonListener(this@TextInputDialog, 0))
            btnInsert.setClickAction(DialogButtonListener(this@TextInputDialog, 1))
        }
    }

    /**
     * Setup views. Set view configuration
     */
    override fun setupViews() {
        // With any arguments bundle this sets a color; an absent "COLOR" key yields 0.
        arguments?.getInt("COLOR")?.let {
            with(binding!!) {
                editText.setTextColor(it)
            }
        }
        // Edit mode (an existing text layer, in its own colour) wins and returns early, so the
        // rename setup below applies only when IS_EDIT is false or absent.
        if (arguments?.getBoolean("IS_EDIT") == true) {
            binding!!.titleView.setText(
                getString(R.string.view_text)
            )
            binding!!.editText.setText(
                arguments?.getString("NAME")
            )
            binding!!.btnInsert.setText(
                getString(R.string.view_text)
            )
            return
        }
        // A non-empty NAME outside edit mode renames it (a movie). The black text color replaces
        // the COLOR set above.
        if ((arguments?.getString("NAME"))?.isNotEmpty() == true) {
            binding!!.titleView.setText(
                getString(R.string.rename)
            )
            binding!!.editText.setText(
                arguments?.getString("NAME")
            )
            binding!!.editText.setTextColor(
                ContextCompat.getColor(binding!!.editText.context, R.color.black1)
            )
            binding!!.btnInsert.setText(
                getString(R.string.rename_btn_title)
            )

        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // Base dismissal first, then the caller's callback.
        super.onDismiss(dialog)
        onDismissed()
    }


}
