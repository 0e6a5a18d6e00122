/*
 * Keeps the application context and settings repository for its coroutines to reach, and launches
 * its start-up and clearNavigation work on the IO dispatcher.
 */
package app.editor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CanvasViewModel(
    @JvmField val appContext: Context,
    val repository: AppSettingsRepository
) : BaseViewModel() {

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = ResetManagerStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    init {
        // Starts ClearPicturesDirCoroutine as soon as the view model is built; viewModelScope
        // cancels it if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO, block = ClearPicturesDirCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
