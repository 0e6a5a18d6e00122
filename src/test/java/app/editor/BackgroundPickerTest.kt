/*
 * Starts a local image server with two images per category and lets UrlCheckViewModel load the
 * packs. It then runs LoadBackgroundJob for the second pack's first image on a TemplateViewModel2.
 * Finally it checks the state that view model ends up holding.
 */
package app.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.data.model.Background
import example.media.BackgroundImageServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stock backgrounds: the packs the image host answers for, and the picked image as the project background. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPickerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun packsListTheHostsImagesAndAPickedImageBecomesTheBackground() = runBlocking<Unit> {
        // use closes the server when the block ends, even if an assertion fails.
        BackgroundImageServer(folder.root, imagesPerCategory = 2).start().use { server ->
            val viewModel = UrlCheckViewModel()
            // Waiting on the view model's child jobs lets its loading finish before templates is
            // read.
            viewModel.viewModelScope.coroutineContext.job.children.toList().joinAll()

            // Each template is cast to Background, so any other type would throw here.
            val packs = viewModel.templates.value.map { it as Background }
            assertEquals(listOf("Paper", "Pattern", "Scenes"), packs.map { it.topic })
            // With two images per category each pack lists Image1 and Image2 under its topic on
            // the server's base URL.
            assertEquals(listOf(server.baseUrl + "Paper/Image1.jpg", server.baseUrl + "Paper/Image2.jpg"), packs[0].pathList)

            val context = RuntimeEnvironment.getApplication()
            val session = TemplateViewModel2(context, testRepository(context))
            val url = packs[1].pathList[0]
            // LoadBackgroundJob runs as a suspend block on this scope and is joined. The session's
            // own child jobs are then awaited as well before any state is read.
            launch(block = LoadBackgroundJob(session, packs[1], url, null) as suspend CoroutineScope.() -> Unit).join()
            session.viewModelScope.coroutineContext.job.children.toList().joinAll()

            // After the load selectionState holds the pack, searchQueryState the picked URL and
            // errorState a Bitmap.
            assertEquals(packs[1], session.selectionState.value)
            assertEquals(url, session.searchQueryState.value)
            assertTrue(session.errorState.value is Bitmap)
        }
    }
}
