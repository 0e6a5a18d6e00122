/*
 * Opens the private app_setting preferences file for each instance. Reads and writes go straight
 * through the preferences field.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences (a singleton of the app graph). Keys: KEY_LANGUAGE_INDEX (Int, -1 =
 * none chosen), IS_FIRST_OPEN (Boolean, true until the purchase screen clears it), purchase_case
 * (Int, 0).
 */
class AppSetting(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("app_setting", Context.MODE_PRIVATE)
}
