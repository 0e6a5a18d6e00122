/*
 * Triggers FullscreenManager auto-reload on the backup AdMob unit, with the application context
 * from the activity.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun fullscreenBackupRestarter(activity: Activity, item: PlacementItem){
    FullscreenManager.autoReload(activity.applicationContext, item.backupAdmob.backUnit)
}
