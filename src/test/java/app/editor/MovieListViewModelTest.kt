/*
 * Puts two MP4s with set modification times in the app's external Movies folder. It checks that
 * MovieListViewModel lists them newest first under display names. It also checks that a rename
 * onto an existing name is refused, and that rename and delete by list index change the files.
 */
package app.editor

import android.os.Environment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** My movies: the files of the app's Movies folder, newest first; rename and delete act on the files. */
@RunWith(RobolectricTestRunner::class)
class MovieListViewModelTest {

    /**
     * Waits for every child job of the view model's scope, so each call's file work is done before
     * the list is read.
     */
    private fun MovieListViewModel.settle() = runBlocking { viewModelScope.coroutineContext.job.children.toList().joinAll() }

    private fun MovieListViewModel.names() = movieList.value.map { it.name }

    @Test
    fun renameAndDeleteChangeTheFilesAndTheList() {
        val context = RuntimeEnvironment.getApplication()
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.apply { mkdirs() }
        // The modification times fix the order: 2,000,000 is later than 1,000,000, so new lists
        // first.
        val old = File(dir, "old_clip.mp4").apply { writeText("old"); setLastModified(1_000_000L) }
        val new = File(dir, "new.mp4").apply { writeText("new"); setLastModified(2_000_000L) }

        val viewModel = MovieListViewModel(context)
        viewModel.settle()
        // Display names drop .mp4 and show underscores as spaces, so old_clip.mp4 appears as old
        // clip.
        assertEquals(listOf("new", "old clip"), viewModel.names())

        // A name another movie has already: nothing moves, nothing is overwritten.
        viewModel.renameMovie("new", 1)
        viewModel.settle()
        assertEquals("new", new.readText())
        assertTrue(old.exists())
        assertEquals(listOf("new", "old clip"), viewModel.names())

        viewModel.renameMovie("my movie", 1)
        viewModel.settle()
        // The space in my movie becomes an underscore in the file name.
        val renamed = File(dir, "my_movie.mp4")
        assertEquals("old", renamed.readText())
        assertFalse(old.exists())
        assertEquals(listOf("new", "my movie"), viewModel.names())
        // The list entry's path follows the file to its new name.
        assertEquals(renamed.absolutePath, viewModel.movieList.value[1].path)

        // Index 0 is new, so after the delete only the renamed file remains.
        viewModel.deleteMovie(0)
        viewModel.settle()
        assertFalse(new.exists())
        assertTrue(renamed.exists())
        assertEquals(listOf("my movie"), viewModel.names())
    }
}
