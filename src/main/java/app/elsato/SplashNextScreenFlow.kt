/*
 * The splash's final step as a suspend function value. It takes a scope and leaves the choice of
 * screen to the fragment's view model.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.SplashFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The splash's last step: leaves for the next screen by the app's rule (AppSettingViewModel2.navigateNext: the
 * language screen until a language is chosen, when remote config enables it; else the main screen).
 */
class SplashNextScreenFlow(private val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.navigateNext()
    }
}
