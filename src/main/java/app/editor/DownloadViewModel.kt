/*
 * Copies a local file into the device's public Downloads collection and reports progress through a
 * state flow of download events: Idle at first, then Loading, then Saved or Error. Before writing,
 * it looks for an existing entry with the same file name and stops with an error if it finds one.
 * On Android 10 and later the copy goes through MediaStore using a pending entry. On older
 * versions it copies straight into the public Downloads directory and asks the media scanner to
 * index the file. The two navigation methods launch coroutine blocks in the view model scope.
 */
package app.editor

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import android.content.ContentValues
import android.media.MediaScannerConnection
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.session2.AppSettingsRepository
import com.norribex.flipartify.data.reponse.Loading
import com.norribex.flipartify.data.reponse.DownloadState
import com.norribex.flipartify.data.reponse.Error
import com.norribex.flipartify.data.reponse.Idle
import com.norribex.flipartify.data.reponse.Saved
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewModel(
    private val context: Context,
    val repository: AppSettingsRepository
): BaseViewModel() {

    /** The save counter behind the rate dialog. */
    val settings = repository.secondFlow
    /**
     * Holds only the latest event, so a collector that subscribes late sees the current state and
     * not the earlier ones.
     */
    private val _event = MutableStateFlow<DownloadState>(Idle)
    val event = _event

    fun downloadFile(path: String) {
        viewModelScope.launch {
            // A blank path is rejected before Loading is set, so the state goes straight from its
            // previous value to Error.
            if (path.isBlank()) {
                _event.emit(Error("Path is empty"))
                return@launch
            }

            _event.value = Loading

            val sourceFile = File(path)
            val fileName = sourceFile.name
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(sourceFile.extension) ?: "*/*"

            try {
                // check if file exists
                val exists = withContext(Dispatchers.IO) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val projection = arrayOf(MediaStore.MediaColumns._ID)
                        val selection = "${MediaStore.MediaColumns.DISPLAY_NAME} = ?"
                        val selectionArgs = arrayOf(fileName)
                        // Matches DISPLAY_NAME across the whole external Files collection, not
                        // only the Downloads folder, so a same-named file elsewhere also counts; a
                        // null cursor is treated as not found.
                        context.contentResolver.query(
                            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL),
                            projection,
                            selection,
                            selectionArgs,
                            null
                        )?.use { it.count > 0 } ?: false
                    } else {
                        val pubDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        File(pubDownload, fileName).exists()
                    }
                }

                if (exists) {
                    _event.emit(Error("File '$fileName' already exists in Downloads"))
                    return@launch
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val publicDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val destinationFile = File(publicDownloadDir, fileName)

                    // With overwrite disabled, copyTo throws if the destination appeared after the
                    // existence check, and the outer catch reports that as an error.
                    sourceFile.copyTo(destinationFile, overwrite = false)

                    MediaScannerConnection.scanFile(context, arrayOf(destinationFile.absolutePath), null, null)

                } else {
                    val ocr = context.contentResolver
                    val v = ContentValues().apply {
                        put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                        put(MediaStore.Downloads.MIME_TYPE, mimeType)
                        put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        // IS_PENDING set to 1 keeps the new entry hidden from other apps until its
                        // bytes are written.
                        put(MediaStore.Downloads.IS_PENDING, 1)
                    }

                    val uri = ocr.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), v)
                        ?: throw IOException("Failed to create new MediaStore record.")

                    try {
                        ocr.openOutputStream(uri)?.use { outputStream ->
                            sourceFile.inputStream().use { inputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        } ?: throw IOException("Failed to open output stream for $uri")

                        // Clears the insert values so the update only sets IS_PENDING back to 0,
                        // which publishes the finished entry.
                        v.clear()
                        v.put(MediaStore.Downloads.IS_PENDING, 0)
                        ocr.update(uri, v, null, null)

                    } catch (e: Exception) {
                        // Removes the half-written pending entry before rethrowing, so the outer
                        // handler emits the failure message.
                        ocr.delete(uri, null, null)
                        throw e
                    }
                }

                _event.emit(Saved("Download success: $fileName"))

            } catch (e: Exception) {
                _event.emit(Error("Download failed: ${e.message}"))
                Log.e("Download", "Error downloading file", e)
            }
        }
    }

    /** Home: back to the main screen. */
    fun done() {
        viewModelScope.launch(block = SubmitGroupSpecCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Create again: on to a new project. */
    fun createAgain() {
        viewModelScope.launch(block = SubmitTextSpecCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
