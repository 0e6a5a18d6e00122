/*
 * Removes the item with the given id from the app's DataStore preferences inside one edit call,
 * which DataStore applies atomically, delegating the change to RepositoryDeleteCoroutine.
 */
package app.editor

import androidx.datastore.preferences.core.edit
import app.settings.dataStore
import app.session2.RepositoryDeleteCoroutine

internal class DeleteItemCoroutine(
    private val owner: TemplateListViewModel,
    private val itemId: Int,
) {
    suspend operator fun invoke() {
        owner.repository.context.dataStore.edit { preferences ->
            RepositoryDeleteCoroutine(itemId).invoke(preferences)
        }
    }
}
