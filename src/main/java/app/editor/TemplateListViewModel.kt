package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TemplateListViewModel(val repository: AppSettingsRepository) : BaseViewModel() {
    val dataSource = repository.getSecondFlow

    /**
     * The refresh runs on the IO dispatcher and is cancelled when viewModelScope is cleared.
     */
    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO) {
            RefreshStateCoroutine(this@TemplateListViewModel).invoke()
        }
    }
}
