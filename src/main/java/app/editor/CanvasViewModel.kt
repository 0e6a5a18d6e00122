package app.editor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CanvasViewModel(
    val appContext: Context,
    val repository: AppSettingsRepository
) : BaseViewModel() {

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO) { ResetManagerStateCoroutine(this@CanvasViewModel).invoke() }
    }

    /**
     * Clears the pictures directory once per instance on the IO dispatcher. It may still be
     * running when other actions start.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { ClearPicturesDirCoroutine(this@CanvasViewModel).invoke() }
    }
}
