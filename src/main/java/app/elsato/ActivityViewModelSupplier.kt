/*
 * Returns, by the kind fixed at construction, the host activity's view model store (0), creation
 * extras (1) or factory (2); any other kind returns the fragment itself.
 */
package app.elsato

internal class ActivityViewModelSupplier(@JvmField val fragment: MovieDetailFragment, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
