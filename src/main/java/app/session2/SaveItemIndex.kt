/*
 * Overwrites the stored save counter with a fixed value and does not add to the old one, so
 * callers must work out the new count.
 */
package app.session2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Data-store edit that stores [index] as the save counter ([AppSettingsRepository.IS_SHOW_RATE]).
 * Pass it to `dataStore.edit(...)`.
 */
class SaveItemIndex(private val index: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppSettingsRepository.IS_SHOW_RATE] = index
    }
}
