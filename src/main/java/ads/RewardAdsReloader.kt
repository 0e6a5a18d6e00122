/*
 * Asks RewardManager to auto-reload the placement's primary ad unit, using the application
 * context.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.RewardManager

suspend fun rewardAdsReloader(activity: Activity, item: PlacementItem){
    RewardManager.autoReload(activity.applicationContext, item.adsUnit)
}
