/*
 * Runs OpenTemplateJob for a two-frame cat template and checks the navigation event it posts. The
 * event carries the canvas action with the frame paths, the name and frame value 6. Clearing
 * navigation afterwards leaves the event null.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The template preview: "try" opens the canvas with the template's frames, once. */
@RunWith(RobolectricTestRunner::class)
class PreviewViewModelTest {

    @Test
    fun tryingATemplateOpensTheCanvasAndLeavingTheScreenDropsTheEvent() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = PreviewViewModel(context)
        val paths = arrayOf("Data_Art/Easy/Animal/Cat/frame_1.png", "Data_Art/Easy/Animal/Cat/frame_2.png")

        // run returns with the event already posted; it is read straight after, with no waiting.
        OpenTemplateJob(viewModel, TemplateFrame(0, "Cat", "Easy", paths, 2, "Animal"), 6).run()

        // !! throws if the job posted no navigation event.
        val directions = viewModel.navigationEvents.value!!.navDirections
        assertEquals(R.id.action_frameFragment_to_elsaToFragment, directions.actionId)
        assertArrayEquals(paths, directions.arguments.getStringArray("pathFramesList"))
        assertEquals("Cat", directions.arguments.getString("name"))
        // The frame argument is the 6 given to the job.
        assertEquals(6, directions.arguments.getInt("frame"))

        // The screen clears navigation when its view goes, so coming back does not open the canvas again.
        viewModel.clearNavigation()
        // The view model's child jobs are awaited so the clear has taken effect however it runs.
        runBlocking { viewModel.viewModelScope.coroutineContext.job.children.toList().joinAll() }
        assertNull(viewModel.navigationEvents.value)
    }
}
