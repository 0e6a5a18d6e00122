package app.editor

import androidx.datastore.preferences.core.edit
import app.settings.dataStore

class RepositoryRefreshJob(private val owner: ProjectEditor) {

    suspend fun run() {
        // Removes every stored preference key, not only selected ones.
        owner.repository.dataSource.dataStore.edit { it.clear() }
    }
}
