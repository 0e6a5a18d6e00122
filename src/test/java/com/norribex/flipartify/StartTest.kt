/*
 * Launches MainActivity, checks that it opens on the splash, then advances the main looper 4
 * seconds in 100 ms steps and returns where navigation ended. With no language index stored the
 * result is the language screen; with index 0 written beforehand through a new AppSetting it is
 * the main screen.
 */
package com.norribex.flipartify

import java.util.concurrent.TimeUnit
import android.content.Context
import com.norribex.flipartify.ui.fragment.host
import app.settings.AppSetting
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The app starts on the splash and leaves it for the next screen by the app's rule. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun startAndWait(): Int? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = host(activity)
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        // The splash waits 1 s for its native ad and 1 s for its interstitial before it moves on.
        repeat(40) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return navHost.navController.currentDestination?.id
    }

    @Test
    fun firstStartGoesFromSplashToTheLanguageScreen() {
        assertEquals(R.id.languageFragment, startAndWait())
    }

    @Test
    fun withALanguageChosenTheSplashGoesToTheMainScreen() {
        val context: Context = RuntimeEnvironment.getApplication()
        AppSetting(context).preferences.edit().putInt("KEY_LANGUAGE_INDEX", 0).commit()
        assertEquals(R.id.mainFragment, startAndWait())
    }
}
