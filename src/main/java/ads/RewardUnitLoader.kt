/*
 * Has RewardManager load the primary ad unit, passing the given context directly rather than its
 * application context.
 */
package ads

import android.content.Context
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.RewardManager

suspend fun rewardUnitLoader(context: Context, item: PlacementItem){
    RewardManager.loadUnit(context, item.adsUnit)
}
