/*
 * Supplies activity-scoped view-model parts to a PreviewFragment: index 0 gives the store, 1 the
 * creation extras, 2 the factory, and any other index the fragment itself. requireActivity throws
 * if the fragment is not attached.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.PreviewFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PreviewFragmentProviderLambda(
    val fragment: PreviewFragment,
    val index: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
