/*
 * Exposes the repository's secondFlow as its data source and runs RefreshStateCoroutine on IO when
 * navigation is cleared.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateListViewModel(val repository: AppSettingsRepository) : BaseViewModel() {
    /**
     * Read once at construction, so it keeps whatever repository.secondFlow returned then.
     */
    val dataSource = repository.secondFlow

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = RefreshStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
