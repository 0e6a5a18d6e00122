// Stand-in for the ad SDK's native ads (com.norribex.admodule.nextgen.NativeManager): nothing ever loads; a
// show empties the ad's container and hides it, at once.
package com.norribex.admodule.nextgen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.manager.NativeCollapsibleTemplate
import com.norribex.admodule.manager.NativeFixedTemplate

object NativeManager {
    private val logger = AppLogger.scoped(this)

    /** Placement keys whose ad is on screen: always empty here, as none ever shows. */
    @JvmField
    val displayedUnits: MutableSet<String> = mutableSetOf()

    suspend fun loadPlacement(context: Context, placementKey: String) {
        logger.d { "loadPlacement($placementKey): no fill" }
    }

    suspend fun show(placementKey: String, template: NativeFixedTemplate?, container: ViewGroup) {
        logger.d { "show($placementKey): not shown" }
        hide(container)
    }

    /** [onDismiss] runs when a shown collapsible ad is closed; none is ever shown, so it never runs. */
    suspend fun showCollapsible(
        placementKey: String,
        template: NativeCollapsibleTemplate,
        container: ViewGroup,
        onDismiss: (() -> Unit)?
    ) {
        logger.d { "showCollapsible($placementKey): not shown" }
        hide(container)
    }

    private fun hide(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
