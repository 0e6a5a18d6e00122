/*
 * Serves background packs from BackgroundImageServer over a temporary folder, opens
 * ProjectFragment through ProjectScreensSupport and taps its background image to open
 * BackgroundFragment, then waits until three packs are listed, each with image URLs under the
 * server's baseUrl. Picking the second Scenes image and applying leads back to the project screen.
 * There, formatViewModel.errorState ends up holding the loaded Bitmap that coverImage then shows,
 * and background and projectName come from the choice.
 */
package com.norribex.flipartify.ui.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Background
import example.media.BackgroundImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Kept in a field so stopServer closes it even when an assertion fails partway through.
     */
    private var server: BackgroundImageServer? = null

    @After
    fun stopServer() {
        server?.close()
    }

    @Test
    fun aPackImageFromTheServerBecomesTheProjectBackground() {
        val server = BackgroundImageServer(folder.root).start().also { server = it }
        val app = ProjectScreensSupport()
        val project = app.open<ProjectFragment>(R.id.projectFragment)
        project.binding!!.imgBg.performClick()
        app.waitFor { (app.currentFragment as? BackgroundFragment)?.view != null }

        val screen = app.currentFragment as BackgroundFragment
        app.waitFor { screen.adapter.frames.size == 3 }
        val packs = screen.adapter.frames.map { it as Background }
        assertEquals(listOf("Paper", "Pattern", "Scenes"), packs.map { it.topic })
        assertTrue(packs.all { pack -> pack.pathList.isNotEmpty() && pack.pathList.all { it.startsWith(server.baseUrl) } })

        val scenes = packs[2]
        // Calling the adapter's selectionListener directly picks the pack and its second path
        // without going through its item views.
        screen.adapter.selectionListener!!.invoke(scenes, scenes.pathList[1])
        screen.binding!!.btnApply.performClick()

        app.waitFor { (app.currentFragment as? ProjectFragment)?.view != null }
        val back = app.currentFragment as ProjectFragment
        app.waitFor { back.formatViewModel.errorState.value is Bitmap }
        val picture = back.formatViewModel.errorState.value as Bitmap
        // An identity check: the cover must show the very Bitmap held in errorState, not just an
        // equal one.
        app.waitFor { (back.binding!!.coverImage.drawable as? BitmapDrawable)?.bitmap === picture }
        assertEquals(scenes, back.background)
        assertEquals(scenes.pathList[1], back.projectName)
    }
}
