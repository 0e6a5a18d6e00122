/*
 * Starts NativeManager's auto-reload for the placement's main unit, using the container view's
 * application context.
 */
package ads

import android.view.ViewGroup
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.NativeManager

suspend fun NativeMainReloadJob(
    container: ViewGroup,
    item: PlacementItem
): Unit {
    NativeManager.autoReload(
        container.context.applicationContext,
        item.adsUnit
    )
}
