package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment

// Supplies the activity's view model store, creation extras or factory, selected by index.
class MainFragmentViewModelLambda(val fragment: MainFragment, val index: Int) : () -> Any {

    override fun invoke(): Any {
        // Indexes 0 to 2 select store, extras and factory; any other index returns the fragment
        // itself.
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
