/*
 * Starts OpenManager's auto-reload for the placement's backup unit, with the activity's
 * application context rather than the activity itself.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.OpenManager

suspend fun OpenBackupAutoReloadJobCopy(
    activity: Activity,
    item: PlacementItem
): Unit {
    OpenManager.autoReload(
        activity.applicationContext,
        item.backupAdmob.backUnit
    )
}
