package app.session2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The data-store keys that [AppSettingsRepository]'s flows read, by index, each with the value it
 * reads while unset: 0 main tutorial, 1 save counter behind the rate dialog, 2 eraser guide,
 * 3 shape guide.
 */
internal val repositoryKeys: List<Pair<Preferences.Key<*>, Any>> = listOf(
    Pair(AppSettingsRepository.IS_SHOW_MAIN_TUTORIAL, true),
    Pair(AppSettingsRepository.IS_SHOW_RATE, 0),
    Pair(AppSettingsRepository.IS_SHOW_ERASER, true),
    Pair(AppSettingsRepository.IS_SHOW_SHAPE, true),
)

/** The value of the key at [index] of [repositoryKeys] in every preferences snapshot of [data]. */
fun RepositoryDataSource(data: Flow<Preferences>, index: Int): Flow<Any> =
    data.map { preferences -> preferences.asMap()[repositoryKeys[index].first] ?: repositoryKeys[index].second }
