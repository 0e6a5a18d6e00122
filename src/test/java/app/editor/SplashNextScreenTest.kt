/*
 * Calls AppSettingViewModel2.navigateNext twice over one AppSetting, before and after a language
 * index is written into its preferences, and reads the NavDirections the view model posts to
 * navigationEvents each time.
 */
package app.editor

import android.os.Looper
import app.settings.AppSetting
import com.norribex.flipartify.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Splash goes to the language choice until a language is stored, then to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashNextScreenTest {

    @Test
    fun languageChoiceUntilALanguageIsStoredThenMain() {
        val context = RuntimeEnvironment.getApplication()
        val appSetting = AppSetting(context)
        val viewModel = AppSettingViewModel2(testRepository(context), appSetting)

        viewModel.navigateNext()
        // The event only arrives once the main looper runs, so without this idle navigationEvents
        // would still be null and the !! below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val toLanguage = viewModel.navigationEvents.value!!.navDirections
        assertEquals(R.id.action_splash_to_language, toLanguage.actionId)
        assertTrue(toLanguage.arguments.getBoolean("fromSplash"))

        // commit writes synchronously, so the second navigateNext already sees index 2 in the same
        // preferences the view model was given.
        appSetting.preferences.edit().putInt("KEY_LANGUAGE_INDEX", 2).commit()
        viewModel.navigateNext()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.action_splash_to_main, viewModel.navigationEvents.value!!.navDirections.actionId)
    }
}
