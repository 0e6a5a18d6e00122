/*
 * Writes two settings straight into the process-wide data store, checks that the template view
 * model's dataSource reports true, then runs RepositoryRefreshJob on that view model and reads
 * everything back. The view model and the assertions use the same repository from testRepository,
 * so the job's effect shows in dataSource while secondFlow and thirdFlow keep the values 7 and
 * false written here.
 */
package app.editor

import androidx.datastore.preferences.core.edit
import app.session2.AppSettingsRepository
import app.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Closing the template tutorial hides it from then on and leaves the other settings alone. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRefreshJobTest {

    @Test
    fun closingTheTutorialKeepsTheOtherSettings() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        val repository = testRepository(context)
        val viewModel = TemplateViewModel(context, repository)
        context.dataStore.edit {
            it[AppSettingsRepository.IS_SHOW_RATE] = 7
            it[AppSettingsRepository.IS_SHOW_ERASER] = false
        }
        assertEquals(true, viewModel.dataSource.first())

        // run() is called on the test thread and the reads follow at once, so the check depends on
        // the job's write having landed when run returns.
        RepositoryRefreshJob(viewModel).run()

        assertEquals(false, viewModel.dataSource.first())
        assertEquals(7, repository.secondFlow.first())
        assertEquals(false, repository.thirdFlow.first())
        // The data store is one per process: leave it empty for other tests.
        context.dataStore.edit { it.clear() }
    }
}
