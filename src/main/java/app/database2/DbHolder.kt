/*
 * Keeps a single OpenHelperDelegate reference, exposed through @JvmField as a plain public field
 * to Java callers.
 */
package app.database2

import app.database.OpenHelperDelegate

class DbHolder(
    @JvmField
    val db: OpenHelperDelegate
)
