/*
 * Suspends while OpenManager loads the placement's main ad unit with the given context.
 */
package ads

import android.content.Context
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.nextgen.OpenManager

suspend fun OpenLoadJob(
    context: Context,
    item: PlacementItem
): Unit {
    OpenManager.loadUnit(context, item.adsUnit)
}
