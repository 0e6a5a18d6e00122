/*
 * Hands the backup AdMob unit to RewardManager's auto-reload, with the application context from
 * the activity.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.RewardManager

suspend fun rewardBackupReloader(activity: Activity, item: PlacementItem){
    RewardManager.autoReload(activity.applicationContext, item.backupAdmob.backUnit)
}
