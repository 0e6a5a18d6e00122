/*
 * Starts OpenManager's auto-reload for the placement's main unit, passing the activity's
 * application context instead of the activity.
 */
package ads

import android.app.Activity
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.OpenManager

suspend fun OpenAutoReloadJob(
    activity: Activity,
    item: PlacementItem
): Unit {
    OpenManager.autoReload(
        activity.applicationContext,
        item.adsUnit
    )
}
