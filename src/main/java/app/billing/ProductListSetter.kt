package app.billing

import com.norribex.admodule.manager.PurchaseManager
import kotlin.jvm.functions.Function1

/**
 * Stores a product list: 0 for IAP, 1 for NIAP, anything else for SUB.
 */
class ProductListSetter (
    private val manager: PurchaseManager,
    private val index: Int
) : Function1<List<String>, Unit> {
    override fun invoke(result: List<String>) {
        // Any index other than 0 or 1 sets the SUB list, so 2 and -1 both end up in subList.
        when (index) {
            0 -> manager.productLists.iapList = result
            1 -> manager.productLists.niapList = result
            else -> manager.productLists.subList = result
        }
    }
}
