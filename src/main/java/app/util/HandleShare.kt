/*
 * Builds a plain-text send intent holding a title and the share text followed by the store link,
 * then lets the system chooser pick the target.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.norribex.flipartify.R

/**
 * Shares the app: its share text and store link, through the system chooser (as the settings
 * panel's share item does).
 */
fun handleShare(context: Context) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_share_title))
    intent.putExtra(
        Intent.EXTRA_TEXT,
        context.getString(R.string.app_share_text) + " \n https://play.google.com/store/apps/details?id=com.norribex.flipartify"
    )
    // The chooser wrap shows the picker every time instead of going straight to a saved default
    // app.
    context.startActivity(Intent.createChooser(intent, null))
}
