/*
 * Puts the shared PurchaseManager on the view model, registers three subscription product ids with
 * it, then starts billing with the view model's context.
 */
package app.flow

import com.norribex.admodule.manager.PurchaseManager

suspend fun initBilling(viewModel: PurchaseViewModel) {
    val instance = PurchaseManager.getInstance()
    viewModel.purchaseManager = instance
    instance?.setListSUB(
        listOf(
            "com.norribex.flipartify.weekly",
            "com.norribex.flipartify.yearly",
            "com.norribex.flipartify.trial"
        )
    )
    viewModel.purchaseManager?.initBilling(viewModel.context)
}
