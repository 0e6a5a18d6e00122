// Stand-in for the app's native-ad helper (app.ads.AdConfig), through which the screens show fixed native ads.
// It hands each placement to the NativeManager stand-in, which shows nothing and hides the container.
package app.ads

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.manager.NativeCollapsibleConfig
import com.norribex.admodule.manager.NativeFixedConfig
import com.norribex.admodule.manager.NativeFixedTemplate
import com.norribex.admodule.nextgen.NativeManager
import kotlinx.coroutines.launch

object AdConfig {

    /** Loads and shows [placementKey] in [container] for as long as [owner] lives. */
    fun showNativeAd(owner: Fragment, placementKey: String, container: ViewGroup, template: NativeFixedTemplate?) {
        owner.lifecycleScope.launch {
            NativeManager.loadPlacement(container.context, placementKey)
            NativeManager.show(placementKey, template, container)
        }
    }

    /** The module's default fixed layout (Style6, the one fixed ad view it has), styled by [nativeConfig]. */
    fun defaultNativeOptions(): NativeFixedTemplate.Style6 = NativeFixedTemplate.Style6(nativeConfig())

    /** Style of the fixed native ads: none is configured, so the ad views use their own defaults. */
    fun nativeConfig(): NativeFixedConfig? = null

    /** Style of the collapsible native ads: none is configured, so the ad views use their own defaults. */
    fun getStyleConfig(): NativeCollapsibleConfig? = null
}
