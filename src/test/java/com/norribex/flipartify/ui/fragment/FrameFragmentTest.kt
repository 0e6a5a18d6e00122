/*
 * Checks the template preview screen, opened through ProjectScreensSupport with a template and an
 * fps. The screen plays the template's images as an AnimationDrawable in which each image lasts
 * 1000 / fps milliseconds, and rebuilds it when the number picker changes the fps. On Done, the
 * view model's navigation event carries directions to the editor with the template's paths, its
 * name and the picked fps. The test reads that event rather than performing the navigation.
 */
package com.norribex.flipartify.ui.fragment

import android.graphics.drawable.AnimationDrawable
import androidx.core.os.bundleOf
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrameFragmentTest {

    private val cat = TemplateFrame(
        0, "Cat", "Easy", Array(4) { "Data_Art/Easy/Animal/Cat/frame_${it + 1}.png" }, 8, "Animal"
    )

    @Test
    fun aTemplatePlaysAtThePickedFpsAndTryOpensTheEditorWithItsFrames() {
        val app = ProjectScreensSupport()
        val screen = app.open<FrameFragment>(R.id.frameFragment, bundleOf("frame" to 8, "templateFrame" to cat))
        app.waitFor { screen.binding!!.image.drawable is AnimationDrawable }
        val playing = screen.binding!!.image.drawable as AnimationDrawable
        assertEquals(4, playing.numberOfFrames)
        // At 8 fps each image lasts 1000 / 8 = 125 ms; after the change to 20 fps it lasts 50 ms.
        assertEquals(1000 / 8, playing.getDuration(0))

        val picker = screen.binding!!.nvFrames
        // The picker's change listener is called directly with the move from 8 to 20, as a scroll
        // would report it.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 8, 20)
        app.waitFor { (screen.binding!!.image.drawable as? AnimationDrawable)?.getDuration(0) == 1000 / 20 }

        screen.binding!!.btnDone.performClick()
        app.waitInBackground { screen.viewModel.navigationEvents.value != null }
        val directions = screen.viewModel.navigationEvents.value!!.navDirections
        assertEquals(R.id.action_frameFragment_to_elsaToFragment, directions.actionId)
        assertArrayEquals(cat.pathFramesList, directions.arguments.getStringArray("pathFramesList"))
        assertEquals("Cat", directions.arguments.getString("name"))
        // The editor receives the picked 20, not the 8 that the screen was opened with.
        assertEquals(20, directions.arguments.getInt("frame"))
    }
}
