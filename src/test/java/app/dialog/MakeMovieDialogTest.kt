/*
 * Two tests of the make-movie dialog. One switches the format and name and checks what create
 * hands to controller. The other feeds two bitmaps through the activity view model and checks that
 * the preview steps through them. Both open it via showDialog on a fresh host with the name Movie,
 * 1080x1080, 12 fps, GIF and three frames.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MakeMovieDialogTest {

    private fun showDialog(): MakeMovieDialog {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val dialog = MakeMovieDialog().apply {
            arguments = bundleOf(
                "PROJECT_NAME" to "Movie", "PROJECT_SIZE" to "1080x1080", "PROJECT_FPS_DEFAULT" to 12,
                "PROJECT_FORMAT" to "GIF", "PROJECT_FRAMES" to 3
            )
        }
        dialog.show(activity.supportFragmentManager, "MakeVideoDialog")
        idle()
        return dialog
    }

    @Test
    fun createExportsWithTheChosenNameSpeedAndFormat() {
        val dialog = showDialog()
        val exports = mutableListOf<Triple<String, Int, String>>()
        // controller receives name, fps and format; fps is never changed here, so the 12 from the
        // arguments comes through.
        dialog.controller = { name, fps, format -> exports.add(Triple(name, fps, format)) }
        val binding = dialog.binding!!

        binding.layoutFormat.performClick()
        // Tapping the format row opens the choice list, and picking MP4 closes it again.
        assertEquals(View.VISIBLE, binding.layoutFormatSelect.visibility)
        binding.tvMp4.performClick()
        assertEquals(View.GONE, binding.layoutFormatSelect.visibility)
        binding.editName.setText("Cat")
        binding.btnCreate.performClick()
        idle()

        // The typed name replaces the Movie it opened with, and MP4 replaces GIF.
        assertEquals(listOf(Triple("Cat", 12, "MP4")), exports)
    }

    @Test
    fun previewShowsTheFramesInTurn() {
        val dialog = showDialog()
        val first = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val second = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

        dialog.activityViewModel.artState.value = listOf(first, second)
        idle()
        // The first frame shows as soon as the list is delivered and the looper runs.
        assertSame(first, (dialog.binding!!.preview.drawable as BitmapDrawable).bitmap)
        // At 12 fps a frame stays 1000 / 12 = 83 ms.
        idleFor(83)
        // After the 83 ms the preview has moved on to the second bitmap.
        assertSame(second, (dialog.binding!!.preview.drawable as BitmapDrawable).bitmap)
        dialog.fps = 0
    }
}
