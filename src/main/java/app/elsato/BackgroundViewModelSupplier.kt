/*
 * Returns, by the kind fixed at construction, the background fragment's host activity view model
 * store (0), creation extras (1) or factory (2); any other kind returns the fragment itself.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.BackgroundFragment

internal class BackgroundViewModelSupplier(@JvmField val fragment: BackgroundFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
