/*
 * Holds the given AppSetting as a public property of a BaseViewModel.
 */
package app.editor

import app.base.BaseViewModel
import app.settings.AppSetting

class AppSettingViewModel(val appSetting: AppSetting) : BaseViewModel()
