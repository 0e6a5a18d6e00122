/*
 * Gives binding-based dialog fragments a PurchaseViewModel that is shared with, and scoped to, the
 * host activity.
 */
package app.base

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.flow.PurchaseViewModel

abstract class BaseBindingActivityFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    val viewModel by activityViewModels<PurchaseViewModel>()
}
