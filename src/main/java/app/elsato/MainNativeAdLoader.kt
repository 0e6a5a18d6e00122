/*
 * Loads the "native_collapsible_home" native ad placement and shows it as a collapsible ad with a
 * style taken from AdConfig, inside the home screen's container view.
 */
package app.elsato

import app.ads.AdConfig
import com.norribex.admodule.manager.NativeCollapsibleTemplate
import com.norribex.admodule.nextgen.NativeManager
import com.norribex.flipartify.ui.fragment.MainFragment
import com.norribex.flipartify.databinding.MainFragmentBinding

class MainNativeAdLoader(loader: MainFragment) {

    private val fragment: MainFragment

    init {
        this.fragment = loader
    }

    suspend operator fun invoke() {
        // A detached fragment has no activity, so nothing is loaded or shown.
        val activity = fragment.activity ?: return
        NativeManager.loadPlacement(activity, "native_collapsible_home")
        NativeManager.showCollapsible("native_collapsible_home",
            NativeCollapsibleTemplate.Style7(AdConfig.getStyleConfig()),
            (fragment.binding!! as MainFragmentBinding).containerView,
            // The home screen has nothing to do when its collapsible ad is closed.
            null
        )
    }

}
