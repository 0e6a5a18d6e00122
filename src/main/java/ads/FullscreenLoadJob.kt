/*
 * Suspends while FullscreenManager loads the placement's main ad unit, using the caller's context
 * unchanged.
 */
package ads

import android.content.Context
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun FullscreenLoadJob(
    context: Context,
    item: PlacementItem
): Unit {
    FullscreenManager.loadUnit(context, item.adsUnit)
}
