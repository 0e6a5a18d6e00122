/*
 * Holds one DataSaveManager, created when this object is first used.
 */
package app.billing

import com.norribex.admodule.manager.DataSaveManager

/** Holds the one [DataSaveManager] of the process. */
object DataSaveHolder {
    val instance = DataSaveManager()
}
