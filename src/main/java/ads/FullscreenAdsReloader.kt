/*
 * Auto-reloads the primary fullscreen ad unit through FullscreenManager, using the activity's
 * application context.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun fullscreenAdsReloader(activity: Activity, item: PlacementItem){
    FullscreenManager.autoReload(activity.applicationContext, item.adsUnit)
}
