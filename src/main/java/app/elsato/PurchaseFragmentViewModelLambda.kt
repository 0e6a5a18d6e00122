package app.elsato

import com.norribex.flipartify.ui.fragment.PurchaseFragment

// Supplies the activity's view model store, creation extras or factory, selected by index.
class PurchaseFragmentViewModelLambda(val fragment: PurchaseFragment, val index: Int) : () -> Any {

    override fun invoke(): Any {
        // Indexes 0 and 3 give the store, 1 and 4 the extras, any other the factory.
        return when (index) {
            0, 3 -> fragment.requireActivity().viewModelStore
            1, 4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
