/*
 * Reads the repository's four flows on an empty data store, then calls markEditorInitialized and
 * markEditorRefreshed, writes a save counter through SaveItemIndex, and reads them again. The
 * defaults are true, 0, true, true; afterwards thirdFlow and fourthFlow are false, firstFlow stays
 * true and secondFlow carries 51.
 */
package app.session2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.editor.testRepository
import app.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Guides shown once and the save counter behind the rate dialog, kept in the data store. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsRepositoryTest {

    @Test
    fun guidesShowOnceAndTheSaveCounterIsKept() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val repository = testRepository(context)
        assertEquals(listOf(true, 0, true, true),
            listOf(repository.firstFlow.first(), repository.secondFlow.first(), repository.thirdFlow.first(), repository.fourthFlow.first()))

        repository.markEditorInitialized()
        repository.markEditorRefreshed()
        // SaveItemIndex(51) is passed as the edit transform itself, so the counter is set inside
        // the data store's own edit call.
        context.dataStore.edit(SaveItemIndex(51))
        assertEquals(listOf(true, 51, false, false),
            listOf(repository.firstFlow.first(), repository.secondFlow.first(), repository.thirdFlow.first(), repository.fourthFlow.first()))
        // The data store is one per process: leave it empty for other tests.
        context.dataStore.edit { it.clear() }
        // The in-memory database from testRepository is closed here because nothing else in the
        // test closes it.
        repository.database.close()
    }
}
