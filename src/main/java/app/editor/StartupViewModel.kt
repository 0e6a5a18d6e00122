package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StartupViewModel : BaseViewModel() {
    /**
     * Cache clearing runs on the IO dispatcher within viewModelScope.
     */
    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO) { ClearCacheCoroutine(this@StartupViewModel).invoke() }
    }
}
