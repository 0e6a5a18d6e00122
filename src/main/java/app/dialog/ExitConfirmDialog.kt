/*
 * A full-screen confirm dialog whose icon, message and button labels are picked from the TYPE
 * argument, either for leaving the app or for leaving a drawing. createBinding inflates the layout
 * and checks that each needed view exists before binding. setupViews fills the texts, and
 * setupListeners wires the two buttons. OK runs the caller's onConfirmAction and then dismisses;
 * the other button only dismisses.
 */
package app.dialog

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingDialogFragment
import com.norribex.flipartify.databinding.ExitConfirmBinding
import extension.setOnSingleClickListener as onClick
import com.norribex.flipartify.R

class ExitConfirmDialog : BaseBindingDialogFragment<ExitConfirmBinding>() {
    /**
     * Set by the caller before OK is tapped; its return value is ignored, and the default does
     * nothing.
     */
    var onConfirmAction : () -> Any? = {}

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun createBinding(
        inflater: LayoutInflater,container: ViewGroup?
    ): ExitConfirmBinding {
        // Inflated without attaching (false), so the view is returned rather than added to
        // container.
        val view = inflater.inflate(R.layout.exit_confirm, container, false)
        // Every view of the layout must exist; the first missing id is reported
        var missingId = R.id.btn_no
        // Each null lookup leaves run through return@run, so missingId still holds the failing id;
        // if every lookup passes, createBinding returns from inside the block.
        run {
            val btnNo = view.findViewById<AppCompatButton>(missingId) ?: return@run
            missingId = R.id.btn_ok
            val btnOk = view.findViewById<AppCompatButton>(missingId) ?: return@run
            missingId = R.id.img_icon
            val imgIcon = view.findViewById<AppCompatImageView>(missingId) ?: return@run
            missingId = R.id.tv_message
            val tvMessage = view.findViewById<AppCompatTextView>(missingId) ?: return@run
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return ExitConfirmBinding.bind(view as ConstraintLayout)
        }
        // Reached only after a failed lookup; for example, a missing tv_message puts that id's
        // resource name in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {
        // The menu key is swallowed while the dialog is up.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_MENU }
        binding!!.run {
            // Missing arguments or a missing TYPE make type null, which matches no branch, so the
            // layout's own icon and texts stay.
            val type = arguments?.getString("TYPE")
            when (type) {
                "DIALOG_EXIT_APP" -> {
                    imgIcon.setImageResource(R.drawable.ic_exit_app)
                    tvMessage.text = getString(R.string.msg_exit_app)
                    btnNo.text = getString(R.string.title_cancel)
                    btnOk.text = getString(R.string.title_exit)
                }

                "DIALOG_EXIT_DRAW" -> {
                    imgIcon.setImageResource(R.drawable.ic_alert)
                    tvMessage.text = getString(R.string.msg_exit_picture)
                    btnNo.text = getString(R.string.title_no)
                    btnOk.text = getString(R.string.title_yes)
                }
            }
        }
    }

    override fun setupListeners() {
        binding!!.run {
            btnNo.onClick {
                // Closes without running onConfirmAction.
                dismiss()
            }
            btnOk.onClick {
                // The action runs first, while the dialog is still attached, and the dialog is
                // dismissed afterwards.
                onConfirmAction.invoke()
                dismiss()
            }
        }
    }
}
