/*
 * Loads the collapsible native ad placement for the ElsaTo fragment and shows it in the fragment's
 * collapse container. When the fragment has no activity, it does nothing.
 */
package app.elsato

import ads.AdConfig
import com.norribex.admodule.manager.NativeCollapsibleTemplate
import com.norribex.admodule.nextgen.NativeManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment

class ElsaToNativeAdLoader(
    val elsaToFragment: ElsaToFragment
) {
    suspend fun load() {
        val activity = elsaToFragment.getActivity()
        if (activity != null) {
            NativeManager.loadPlacement(activity, "native_collapsible_draw")
            // The binding is assumed to be non-null here; a fragment without a view would throw.
            val binding = elsaToFragment.binding!!
            NativeManager.showCollapsible(
                "native_collapsible_draw",
                NativeCollapsibleTemplate.Style8(AdConfig.styleOption()),
                binding.nativeAdCollapse,
                ElsaToFunction(elsaToFragment, 6)
            )
        }
    }
}
