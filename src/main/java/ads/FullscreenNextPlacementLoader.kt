/*
 * Loads the placement named by the item's fullscreen nextPlacement through FullscreenManager,
 * passing false as the final argument.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun fullscreenNextPlacementLoader(activity: Activity, item: PlacementItem){
    FullscreenManager.loadPlacement(activity.applicationContext, item.fullScreenConfig.nextPlacement, false)
}
