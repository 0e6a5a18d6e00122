package com.norribex.flipartify.ui.fragment

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.core.os.bundleOf
import app.dialog.ConfirmActionFragment
import com.norribex.flipartify.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultFragmentTest {

    /** Stands in for the system's media provider: keeps what the download writes in one file. */
    class MediaStoreStandIn : ContentProvider() {
        val written: File by lazy { File.createTempFile("download", ".bin") }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection ?: arrayOf("_id"))
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 1
        override fun getType(uri: Uri): String? = null
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(written, ParcelFileDescriptor.parseMode(mode))
    }

    private fun movie(app: ProjectScreensSupport, name: String): File =
        File(app.activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name).apply {
            parentFile?.mkdirs()
            writeBytes("GIF89a".toByteArray())
        }

    @Test
    fun aGifResultShowsAndSharesAsAnImageGif() {
        val app = ProjectScreensSupport()
        val gif = movie(app, "film.gif")
        val screen = app.open<ResultFragment>(R.id.resultFragment, bundleOf("name" to "film", "path" to gif.path, "isShowDialog" to false))
        assertEquals(View.VISIBLE, screen.binding!!.ivImage.visibility)
        assertEquals(View.GONE, screen.binding!!.videoView.visibility)

        screen.binding!!.imgShare.performClick()
        val share = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/gif", share.type)
        @Suppress("DEPRECATION")
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.norribex.flipartify.fileprovider", stream.authority)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun downloadCopiesIntoDownloadsAndShowsTheSavedDialog() {
        val media = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val app = ProjectScreensSupport()
        val gif = movie(app, "saved.gif")
        val screen = app.open<ResultFragment>(R.id.resultFragment, bundleOf("name" to "saved", "path" to gif.path, "isShowDialog" to false))

        screen.binding!!.btnDownload.performClick()
        app.waitFor { screen.childFragmentManager.findFragmentByTag("NotifyDialog") != null }
        val dialog = screen.childFragmentManager.findFragmentByTag("NotifyDialog") as ConfirmActionFragment
        assertEquals("SAVE", dialog.arguments!!.getString("TYPE"))
        assertEquals("GIF89a", media.written.readText())
    }

    @Test
    fun createAgainOpensTheProjectScreenAndHomeTheMainScreen() {
        val app = ProjectScreensSupport()
        val gif = movie(app, "again.gif")
        val args = bundleOf("name" to "again", "path" to gif.path, "isShowDialog" to false)
        app.open<ResultFragment>(R.id.resultFragment, args).binding!!.imgCreate.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.projectFragment }

        app.open<ResultFragment>(R.id.resultFragment, args).binding!!.imgHome.performClick()
        app.waitFor { app.navController.currentDestination?.id == R.id.mainFragment }
    }

    @Test
    fun theSuccessDialogShowsWhenAskedAndTheRatingDialogOnEveryFiftiethCount() {
        val app = ProjectScreensSupport()
        val gif = movie(app, "nice.gif")
        val screen = app.open<ResultFragment>(R.id.resultFragment, bundleOf("name" to "nice", "path" to gif.path, "isShowDialog" to true))
        app.waitFor { screen.childFragmentManager.findFragmentByTag("SuccessDialog") != null }

        // A fresh install counts 0, a multiple of 50: the rating dialog comes up and the count moves on.
        app.waitFor { screen.childFragmentManager.findFragmentByTag("RattingDialog") != null }
        app.waitFor { runBlocking { screen.viewModel.settings.first() } == 1 }
    }
}
