/*
 * The skip handler as a function object. When no rating dialog is held, calling it does nothing.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ResultFragment

/**
 * The rating dialog's skip action on the result screen: the dialog closes.
 */
internal class ResultSkipListener(
    @JvmField val fragment: ResultFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.ratingDialog?.dismiss()
    }
}
