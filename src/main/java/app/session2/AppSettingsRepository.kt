/*
 * Exposes tutorial and rating flags from the app's preferences DataStore. Four flows read the same
 * store, each guarded by a SessionCatchCollector. Two suspend methods set the eraser and shape
 * flags to false through edit.
 */
package app.session2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.settings.dataStore
import com.norribex.flipartify.data.database.FlipArtifyDatabase
import com.norribex.flipartify.data.database.api.ApiHelper
import kotlinx.coroutines.flow.catch

class AppSettingsRepository(
    val context: Context, val database: FlipArtifyDatabase,
    val apiHelper: ApiHelper
) {

    companion object {
        /**
         * Stored values are matched by the key's string name, not the Kotlin field name, so
         * changing a string orphans what was saved under it.
         */
        val IS_SHOW_MAIN_TUTORIAL = booleanPreferencesKey("IS_SHOW_MAIN_TUTORIAL")
        val IS_SHOW_RATE        = intPreferencesKey("IS_SHOW_RATE")
        val IS_SHOW_ERASER  = booleanPreferencesKey("IS_SHOW_ERASER_TUTORIAL")
        val IS_SHOW_SHAPE  = booleanPreferencesKey("IS_SHOW_SHAPE_TUTORIAL")
    }

    /**
     * Modes 2, 3, 1 and 4 all lie in 0..4. On a read failure, each flow emits empty preferences
     * and then rethrows any non-IOException cause, without logging.
     */
    val firstFlow  = RepositoryDataSource(
        context.dataStore.data.catch(SessionCatchCollector(2)), 0)

    val secondFlow  = RepositoryDataSource(
        context.dataStore.data.catch(SessionCatchCollector(3)), 1)
    val thirdFlow  = RepositoryDataSource(
        context.dataStore.data.catch(SessionCatchCollector(1)), 2)
    val fourthFlow  = RepositoryDataSource(
        context.dataStore.data.catch(SessionCatchCollector(4)), 3)

    /** The eraser guide has been shown: [thirdFlow] reads false from now on. */
    suspend fun markEditorInitialized() {
        context.dataStore.edit { it[IS_SHOW_ERASER] = false }
    }

    /** The shape guide has been shown: [fourthFlow] reads false from now on. */
    suspend fun markEditorRefreshed() {
        context.dataStore.edit { it[IS_SHOW_SHAPE] = false }
    }
}
