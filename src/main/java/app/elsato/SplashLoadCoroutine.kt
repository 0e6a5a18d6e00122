/*
 * Runs the splash sequence. It builds a map of banned ad placements from the language and
 * first-open settings and starts Monet with it, then shows the splash native ad. After one second
 * it loads and shows the splash interstitial, and after another second it launches the next-screen
 * flow. It returns at once if the fragment is detached.
 */
package app.elsato

import androidx.lifecycle.lifecycleScope
import app.ads.AdConfig
import com.norribex.flipartify.databinding.SplashBinding
import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.admodule.nextgen.BanPickScenario
import com.norribex.admodule.nextgen.FullscreenManager
import com.norribex.admodule.nextgen.Monet
import com.norribex.flipartify.ui.fragment.SplashFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun SplashFragment.splashLoadCoroutine() {
    val fragment = this
    val activity = fragment.activity ?: return
    val banned = HashMap<String, List<String>>()
    
    val isLanguageDone = fragment.appSetting.preferences.getInt("KEY_LANGUAGE_INDEX", -1) >= 0
    // The language screen counts as shown only when no language index is saved and the remote flag
    // enable_language is true.
    val showLanguageScreen = if (isLanguageDone) false else FirebaseRemoteManager.getBoolean("enable_language")
    
    if (!showLanguageScreen) {
        banned["inter_splash"] = listOf("native_language", "native_language2")
    }
    
    val isFirstOpen = fragment.appSetting.preferences.getBoolean("IS_FIRST_OPEN", true)
    val isLanguageIndexEmpty = fragment.appSetting.preferences.getInt("KEY_LANGUAGE_INDEX", -1) < 0
    
    if (isFirstOpen || isLanguageIndexEmpty) {
        // This replaces the inter_splash entry set above; for example, on first open with the flag
        // off, inter_splash ends up banning only native_onboard.
        banned["inter_splash"] = listOf("native_onboard")
        banned["native_language"] = listOf("native_onboard", "native_onboard2")
    }
    
    val scenario = BanPickScenario(banned)
    Monet.start(activity, "monet", "open_ads", scenario)
    
    val container = (fragment.binding!! as SplashBinding).nativeView
    AdConfig.showNativeAd(fragment, "native_splash", container, AdConfig.defaultNativeOptions())
    
    delay(1000L)
    
    FullscreenManager.loadPlacement(activity, "inter_splash", false)
    FullscreenManager.show(activity, "inter_splash")
    
    delay(1000L)
    
    // The next-screen flow runs as a separate coroutine in the fragment's lifecycle scope, not the
    // view's.
    fragment.lifecycleScope.launch(block = SplashNextScreenFlow(fragment))
}
