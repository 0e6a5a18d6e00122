/*
 * Robolectric tests that drive the project-setup screen with real clicks inside the running
 * MainActivity, then check what it hands on: the editor's navigation arguments, the fps chosen on
 * FrameFragment, a colour saved to the database and turned into the background, and gallery or
 * camera pictures routed to the crop dialog. Each test builds a fresh ProjectScreensSupport, opens
 * ProjectFragment directly and polls with waitFor, because the screen's work runs on the paused
 * main looper and on background dispatchers. Activity results are faked through the activity's
 * shadow: the test takes the intent the screen started and answers it with receiveResult.
 */
package com.norribex.flipartify.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.NumberPicker
import app.dialog.ColorPickerDialog
import app.dialog.CropImageDialog
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.draw.bean.CanvasBean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProjectFragmentTest {

    @Test
    fun createOpensTheEditorWithTheNameFormatAndFps() {
        val app = ProjectScreensSupport()
        val fragment = app.open<ProjectFragment>(R.id.projectFragment)
        val binding = fragment.binding!!
        binding.editName.setText("My film")
        binding.layoutOutput.performClick()
        binding.tvMp4.performClick()
        // The page size is set on the view model directly instead of through the frame screen; the
        // wait below makes sure the counter shows 12 before Create is pressed, so the click reads
        // 12 and not the starting value.
        fragment.formatViewModel.pageSizeState.value = 12
        app.waitFor { binding.countText.text.toString() == "12" }

        binding.btnCreate.performClick()
        // Polled without idling the main looper, so the navigation event is read before anything
        // the looper would do with it next has run.
        app.waitInBackground { fragment.viewModel.navigationEvents.value != null }

        val directions = fragment.viewModel.navigationEvents.value!!.navDirections
        assertEquals(R.id.action_projectFragment_to_elsaToFragment, directions.actionId)
        // The expected canvas is square, its side the display width in pixels, with 30 as its
        // third value; the name, "MP4" and 12 come from the steps above.
        val width = fragment.resources.displayMetrics.widthPixels
        @Suppress("DEPRECATION")
        assertEquals(CanvasBean(width, width, 30), directions.arguments.getParcelable<CanvasBean>("bean"))
        assertEquals("My film", directions.arguments.getString("name"))
        assertEquals("MP4", directions.arguments.getString("extension"))
        assertEquals(12, directions.arguments.getInt("frame"))
    }

    @Test
    fun fpsPickedOnTheFpsScreenComesBackToTheProject() {
        val app = ProjectScreensSupport()
        val project = app.open<ProjectFragment>(R.id.projectFragment)
        project.binding!!.layoutFrame.performClick()
        // layoutFrame navigates to FrameFragment; its view must exist before its binding is read.
        app.waitFor { (app.currentFragment as? FrameFragment)?.view != null }

        val fpsScreen = app.currentFragment as FrameFragment
        val picker: NumberPicker = fpsScreen.binding!!.nvFrames
        assertEquals(10, picker.value)
        // NumberPicker.setValue does not notify the listener, so the change from 10 to 12 is sent
        // through the shadow's stored listener, as a user's scroll would send it.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 10, 12)
        fpsScreen.binding!!.btnDone.performClick()

        app.waitFor { (app.currentFragment as? ProjectFragment)?.view != null }
        // The current fragment is looked up again, since the project screen shown after Done need
        // not be the instance opened at the start.
        val back = app.currentFragment as ProjectFragment
        app.waitFor { back.binding!!.countText.text.toString() == "12" }
    }

    /** A small picture on disk, standing for what the gallery or the camera hands back. */
    private fun writePicture(file: File): File {
        // The parent is created first because a folder such as camera_images may not exist yet.
        file.parentFile?.mkdirs()
        // The quality of 100 has no effect, since PNG compression is lossless; the result is a 16
        // by 16 transparent picture.
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun anAddedColourIsSavedAndThePickedColourBecomesTheBackground() {
        val app = ProjectScreensSupport()
        val fragment = app.open<ProjectFragment>(R.id.projectFragment)
        fragment.binding!!.imgColor.performClick()
        app.waitFor { fragment.childFragmentManager.findFragmentByTag("ColorPickerDialog") != null }
        // The dialog lives in the fragment's child manager under the tag "ColorPickerDialog",
        // which is why the lookups use that manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("ColorPickerDialog") as ColorPickerDialog

        // The picker's "+" slot reports a new colour; the screen must keep it, not delete it.
        dialog.selectCallback(ColorPicker(color = "#FF336699"))
        val dao = fragment.viewModel.repository.database.colorPickerDao()
        // Each round runs the DAO's flow to its first emission, so the check passes once the
        // inserted row is in the database.
        app.waitFor { runBlocking { dao.getAll().first() }.any { it.color == "#FF336699" } }

        // The selection is set on the dialog directly; the test then expects the dismissal alone
        // to apply it to the screen.
        dialog.selectedColor = "#FF336699"
        dialog.dismiss()
        // The picked colour tints the background swatch, which becomes the project's background picture.
        app.waitFor { fragment.formatViewModel.errorState.value is Bitmap }
        val bitmap = fragment.formatViewModel.errorState.value as Bitmap
        assertEquals("#FF336699", fragment.backgroundColor)
        // Identity, not equality: the cover image must show the very Bitmap object the view model
        // holds.
        app.waitFor { (fragment.binding!!.coverImage.drawable as? BitmapDrawable)?.bitmap === bitmap }
    }

    @Test
    fun aGalleryPictureIsCroppedIntoTheBackground() {
        val app = ProjectScreensSupport()
        val fragment = app.open<ProjectFragment>(R.id.projectFragment)
        fragment.binding!!.imgPicture.performClick()

        // This takes the request from the shadow's queue, so a second read would not see it again.
        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = Uri.fromFile(writePicture(File(app.activity.cacheDir, "picked.png")))
        // Answering with the request's own intent delivers the result to the launcher that started
        // it, carrying the file Uri as the picked item.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        app.waitFor { fragment.childFragmentManager.findFragmentByTag("CropImageDialog") != null }

        val crop = fragment.childFragmentManager.findFragmentByTag("CropImageDialog") as CropImageDialog
        val cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The callback is called directly with an 8 by 8 bitmap, skipping the dialog's crop UI;
        // the identity checks below then follow that object into the view model and the cover
        // image.
        crop.callback(cropped)
        app.waitFor { fragment.formatViewModel.errorState.value === cropped }
        assertTrue((fragment.binding!!.coverImage.drawable as BitmapDrawable).bitmap === cropped)
    }

    @Test
    fun theCameraWritesIntoCameraImagesThroughTheFileProvider() {
        val app = ProjectScreensSupport()
        val fragment = app.open<ProjectFragment>(R.id.projectFragment)
        fragment.binding!!.imgCamera.performClick()

        val request = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        @Suppress("DEPRECATION")
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.norribex.flipartify.fileprovider", output.authority)
        // The screen keeps the same Uri it gave the camera, which is where it reads the photo
        // after the result.
        assertEquals(output, fragment.imageUri)
        // The picture is written where the test expects that Uri to resolve:
        // filesDir/camera_images, under the Uri's last path segment.
        writePicture(File(File(app.activity.filesDir, "camera_images"), output.lastPathSegment!!))

        // The result carries no data, so the test expects the screen to reach the crop dialog from
        // the Uri it handed to the camera.
        shadowOf(app.activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        app.waitFor { fragment.childFragmentManager.findFragmentByTag("CropImageDialog") != null }
    }
}
