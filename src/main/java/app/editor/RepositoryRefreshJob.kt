package app.editor

import androidx.datastore.preferences.core.edit
import app.session2.AppSettingsRepository
import app.settings.dataStore

class RepositoryRefreshJob(private val owner: TemplateViewModel) {

    suspend fun run() {
        // The main tutorial has been shown; the other guides and the rate counter keep their values.
        owner.repository.context.dataStore.edit { it[AppSettingsRepository.IS_SHOW_MAIN_TUTORIAL] = false }
    }
}
