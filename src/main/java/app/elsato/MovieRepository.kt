/*
 * Lazily supplies either the ViewModelStore or the CreationExtras of a lazily resolved owner,
 * chosen by index.
 */
package app.elsato

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even indexes up to 24 supply the owner's store, all others its creation extras.
class MovieRepository(val owner: Lazy<ViewModelStoreOwner>, val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24 -> owner.value.viewModelStore
            else -> {
                // Odd indexes and any index outside 0..24, such as 25 or -1, land here. An owner
                // without a default factory yields CreationExtras.Empty instead of failing.
                val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
                if (factoryOwner != null) {
                    factoryOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
        }
    }
}
