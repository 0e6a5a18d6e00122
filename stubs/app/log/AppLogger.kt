// Stand-in for the app's debug logger (app.log.AppLogger, a logging library): writes to android.util.Log and does
// nothing else.
package app.log

import android.util.Log

object AppLogger {
    val instance: AppLogger get() = this

    /** Nothing to set up: android.util.Log is always ready. */
    fun ensureInitialized() {}

    /** [priority] is an android.util.Log priority (3 = DEBUG); an empty [tag] logs as "AppLogger". */
    fun log(tag: String, priority: Int, message: String) {
        Log.println(priority, tag.ifEmpty { "AppLogger" }, message)
    }
}
