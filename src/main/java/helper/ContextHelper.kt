/*
 * Starts a view intent for the app's store listing from any Context, leaving the store app or a
 * browser to handle it.
 */
package helper

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The settings panel's "rate" item: opens the app's store page, where the user can rate it.
 */
object ContextHelper {
    fun openStorePage(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norribex.flipartify"))
        )
    }
}
