/*
 * Encodes a list of same-sized bitmaps into a GIF in the app's external Movies folder and reports
 * the outcome on the owner's status flow. The status is reset to empty first. Success carries the
 * file and the original name, while a FileNotFoundException during encoding produces an error
 * instead.
 */
package app.editor

import android.graphics.Bitmap
import android.os.Environment
import com.norribex.flipartify.R
import com.norribex.flipartify.data.reponse.FileResultEmpty
import com.norribex.flipartify.data.reponse.FileResultError
import com.norribex.flipartify.data.reponse.FileResultSuccess
import com.waynejo.androidndkgif.GifEncoder
import java.io.File
import java.io.FileNotFoundException

class GifExporter(
    private val owner:EditorViewModel,
    private val name:String,
    private val fps:Int,
    private val frames:List<Bitmap>) {

    suspend operator fun invoke() {
        owner.statusState.value = FileResultEmpty
        var file: File? = null
        // The first frame sets the GIF size, so frames must be non-empty; first() throws on an
        // empty list.
        val width = frames.first().width
        val height = frames.first().height


        val fileName = name.replace(".", "_")
        val downloadFolderPath = owner.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)

        //Create the destination directory if it does not exist.
        if (downloadFolderPath != null && !downloadFolderPath.exists()) {
            downloadFolderPath.mkdirs()
        }
        // Dots and spaces become underscores, e.g. "my clip.v2" becomes my_clip_v2.gif.
        val validName = "${fileName.replace(" ", "_")}.gif"
        file = File(downloadFolderPath, validName)

        // Gif flow

        val gifEncoder = GifEncoder()

        try {
            gifEncoder.init(width, height, file.absolutePath)

            gifEncoder.setDither(false)

            gifEncoder.setThreadCount(fps)

            for (i in frames.indices) {
                // A zero fps stops here before 1000 / fps could divide by zero; otherwise each
                // frame delay is whole milliseconds, e.g. 12 fps gives 83.
                if (fps == 0) break
                gifEncoder.encodeFrame(
                    frames[i],
                    1000 / fps
                )
            }

            gifEncoder.close()
        } catch (e: FileNotFoundException) {
            owner.statusState.emit(FileResultError(e.message?:owner.context.getString(R.string.error_occurred)))
            file = null
        }
        if(file != null){
            owner.statusState.emit(FileResultSuccess(file,name))
        }
    }
}
