package app.elsato

import com.norribex.flipartify.ui.fragment.ResultFragment

/**
 * Supplies, depending on [kind], the host activity's view model store, its default
 * creation extras, its default view model factory, or the fragment itself.
 */
internal class ResultFragmentOwnerLambda(
    private val fragment: ResultFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached; any kind
     * other than 0, 1 or 2 returns the fragment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
