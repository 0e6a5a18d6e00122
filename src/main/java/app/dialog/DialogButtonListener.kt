/*
 * Handles clicks on a TextInputDialog's buttons. Index 0 only dismisses the dialog, and any other
 * index validates the edit text: non-blank text goes to onInsert before dismissing, while blank
 * text keeps the dialog open and warns after a 200 ms delay.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import com.norribex.flipartify.R

/**
 * Callback for dialog even listener
 *
 * @property dialog source text input dialog
 * @param index index indicator
 */
class DialogButtonListener(private val dialog: TextInputDialog, private val index: Int) :
    (View) -> Unit {
    /**
     * Handles main logic onClick event
     *
     * @param view view to be clicked
     */
    override operator fun invoke(view: View) {
        // Any index other than 0 acts as insert; TextInputDialog passes 0 for cancel and 1 for
        // insert.
        when (index) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.binding!!.editText.let {
                    it.text.toString().also { title ->
                        if (title.trim().isEmpty()) {
                            // With no attached activity, blank input is ignored without any
                            // warning.
                            dialog.activity?.let { activity ->
                                dialog.getString(R.string.enter_name).let { message ->
                                    Handler(Looper.getMainLooper()).postDelayed(
                                        {
                                            it.requestFocus()
                                            activity.showCustomVibrateToast(
                                                it,
                                                message
                                            )
                                        },
                                        200
                                    )
                                }
                            }
                        } else {
                            // The untrimmed text is passed, so surrounding spaces are kept; only
                            // all-whitespace input is rejected.
                            dialog.onInsert(it.text.toString())
                            // Dismissing triggers TextInputDialog.onDismiss, so onDismissed always
                            // runs after onInsert.
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

}
