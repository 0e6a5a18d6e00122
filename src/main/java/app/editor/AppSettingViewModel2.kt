package app.editor

import app.session2.AppSettingsRepository

/**
 * repository is only a constructor parameter and is never stored as a property.
 */
class AppSettingViewModel2
constructor(repository: AppSettingsRepository, val appSetting: AppSetting) : BaseViewModel()
