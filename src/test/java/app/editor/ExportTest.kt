/*
 * Exports two 16x16 frames, one red and one blue, as GIF and as MP4 through an EditorViewModel.
 * Each test then reads the FileResultSuccess posted to statusState. It checks the file name, the
 * stored project name and the file's content.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.Color
import com.norribex.flipartify.data.reponse.FileResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Export writes the frames to the app's Movies folder, named after the project. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {

    private fun frames() = listOf(Color.RED, Color.BLUE).map { colour ->
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
    }

    @Test
    fun gifIsWrittenUnderTheProjectName() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = EditorViewModel(context, testRepository(context))

        // GifExporter is called as a function and runs to completion before statusState is read.
        GifExporter(viewModel, "my clip.v2", 10, frames())()

        val result = viewModel.statusState.value as FileResultSuccess
        // Spaces and dots become underscores in the file name, so my clip.v2 gives my_clip_v2.gif,
        // while result.name keeps the text as given.
        assertEquals("my_clip_v2.gif", result.file.name)
        assertEquals("my clip.v2", result.name)
        // The first six bytes must be the GIF89a header.
        assertEquals("GIF89a", result.file.readBytes().copyOf(6).decodeToString())
    }

    @Test
    fun mp4IsWrittenUnderTheProjectName() = runBlocking<Unit> {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = EditorViewModel(context, testRepository(context))

        // ExportMovieTask runs as a suspend block on this scope and is joined before the result is
        // read.
        launch(block = ExportMovieTask(viewModel, "my clip", frames(), null) as suspend CoroutineScope.() -> Unit).join()

        val result = viewModel.statusState.value as FileResultSuccess
        assertEquals("my_clip.mp4", result.file.name)
        // The MP4 only has to be non-empty; its content is not decoded.
        assertTrue(result.file.length() > 0)
    }
}
