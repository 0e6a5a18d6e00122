/*
 * Holds the purchase manager for billing code and runs event tracking in viewModelScope, so
 * tracking is cancelled with the view model. VIP status is read statically from saved data.
 */
package app.flow

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.admodule.manager.PurchaseManager
import kotlinx.coroutines.launch

class PurchaseViewModel (val context: Context) : ViewModel() {
    var purchaseManager: PurchaseManager? = null

    fun initAppUtils() {
        purchaseManager = PurchaseManager.getInstance()
    }

    fun trackEvent(event: String, params: HashMap<String, Any>?) {
        // Returns at once; the coroutine does the tracking.
        viewModelScope.launch {
            trackEventCoroutine(this@PurchaseViewModel, event, params)
        }
    }

    companion object {
        @JvmStatic
        val isVip: Boolean
            get() {
                return DataSaveManager.singleInstance.isVip
            }
    }
}
