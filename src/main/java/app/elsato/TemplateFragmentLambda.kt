/*
 * Supplies the hosting activity's ViewModelStore, default creation extras or default factory for
 * types 0 to 2, and the fragment itself for any other type. Types 0 to 2 call requireActivity,
 * which throws IllegalStateException if the fragment is not attached.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.TemplateFragment

class TemplateFragmentLambda : () -> Any {

    private val fragment: TemplateFragment
    private val type: Int

    constructor(fragment2: TemplateFragment, type: Int) {
        this.fragment = fragment2
        this.type = type
    }

    override fun invoke(): Any {

        when (this.type) {
            0 -> {
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                return fragment
            }
        }
    }

}
