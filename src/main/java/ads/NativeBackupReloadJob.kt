/*
 * Starts NativeManager's auto-reload for the placement's backup unit, using the application
 * context reached through the container view.
 */
package ads

import android.view.ViewGroup
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.NativeManager

suspend fun NativeBackupReloadJob(
    container: ViewGroup,
    item: PlacementItem
): Unit {
    NativeManager.autoReload(
        container.context.applicationContext,
        item.backupAdmob.backUnit
    )
}
