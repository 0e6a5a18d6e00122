/*
 * Removes one repository key, chosen by its index in repositoryKeys.
 */
package app.session2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Data-store edit that removes the key at [itemId] of [repositoryKeys], so that flow reads its
 * unset value again. An index outside the list changes nothing.
 */
class RepositoryDeleteCoroutine(private val itemId: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // For example, itemId 1 removes IS_SHOW_RATE, so the save counter reads 0 again.
        repositoryKeys.getOrNull(itemId)?.let { preferences.remove(it.first) }
    }
}
