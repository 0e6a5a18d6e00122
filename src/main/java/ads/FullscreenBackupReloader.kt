/*
 * Hands the backup AdMob unit to FullscreenManager's auto-reload, passing the activity's
 * application context.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun fullscreenBackupReloader(activity: Activity, item: PlacementItem){
    FullscreenManager.autoReload(activity.applicationContext, item.backupAdmob.backUnit)
}
