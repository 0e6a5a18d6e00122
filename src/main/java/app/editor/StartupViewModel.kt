/*
 * Its clearNavigation launches ClearCacheCoroutine on IO in viewModelScope, so clearing the view
 * model cancels it.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartupViewModel : BaseViewModel() {
    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = ClearCacheCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
