package app.editor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import app.settings.AppSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * repository is only a constructor parameter and is never stored as a property.
 */
class AppSettingViewModel2
constructor(repository: AppSettingsRepository, @JvmField val appSetting: AppSetting) : BaseViewModel() {

    /** The splash's remote load (see [RemoteResourceLoader]). */
    val remoteResourceLoader = RemoteResourceLoader()

    /**
     * Stores the defaults of the settings the splash reads (no language chosen yet, first open) where none is
     * stored.
     */
    fun initDefaultSetting() {
        val preferences = appSetting.preferences
        val editor = preferences.edit()
        if (!preferences.contains("KEY_LANGUAGE_INDEX")) editor.putInt("KEY_LANGUAGE_INDEX", -1)
        if (!preferences.contains("IS_FIRST_OPEN")) editor.putBoolean("IS_FIRST_OPEN", true)
        editor.apply()
    }

    /**
     * Leaves the splash screen: while no language is stored, to the language choice or onboarding
     * (CheckLanguageJob); otherwise to the main screen (NavigateToMainJob).
     */
    fun navigateNext() {
        if (appSetting.preferences.getInt("KEY_LANGUAGE_INDEX", -1) < 0) {
            viewModelScope.launch(block = CheckLanguageJob(this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            viewModelScope.launch(block = NavigateToMainJob(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
