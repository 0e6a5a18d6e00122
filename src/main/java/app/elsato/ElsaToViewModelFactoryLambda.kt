/*
 * Lazily resolves a view model factory. Each call reads the lazy owner and checks whether it
 * implements HasDefaultViewModelProviderFactory before falling back.
 */
package app.elsato

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.norribex.flipartify.ui.fragment.ElsaToFragment

// Uses the owner's default factory when it has one, else the fragment's.
class ElsaToViewModelFactoryLambda(
    val fragment: ElsaToFragment,
    val owner: Lazy<ViewModelStoreOwner>,
    val index: Int
) : () -> Any {

    override fun invoke(): Any {
        // Every index, including 0, takes the same path, so the index does not change the result.
        return when (index) {
            0 -> {
                // Reading value creates the lazy owner on first use; later calls reuse it.
                val value = owner.value
                (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
            else -> {
                val value = owner.value
                (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
