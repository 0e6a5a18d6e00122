// Stand-in for the billing module's listener interface (com.norribex.admodule.inter.PurchaseCallback), through
// which the PurchaseManager stand-in reports to the purchase screen.
package com.norribex.admodule.inter

interface PurchaseCallback {
    fun onItemSuccess(productId: String, purchaseCase: Int)

    fun onPurchaseSuccess()

    fun onBillingSetupFinished()

    fun onPurchaseFailed()
}
