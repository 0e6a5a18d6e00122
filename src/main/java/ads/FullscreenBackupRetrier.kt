/*
 * Requests a FullscreenManager auto-reload of the backup AdMob unit, using the activity's
 * application context.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.FullscreenManager

suspend fun fullscreenBackupRetrier(activity: Activity, item: PlacementItem){
    FullscreenManager.autoReload(activity.applicationContext, item.backupAdmob.backUnit)
}
