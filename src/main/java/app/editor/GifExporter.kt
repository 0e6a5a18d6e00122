package app.editor

import android.graphics.Bitmap
import android.os.Environment
import app.session.FileResult
import com.waynejo.androidndkgif.GifEncoder
import java.io.File
import java.io.FileNotFoundException

class GifExporter(
    private val owner:EditorViewModel,
    private val name:String,
    private val fps:Int,
    private val frames:List<Bitmap>) {

    suspend operator fun invoke() {
        owner.exportState.value = FileResult.Processing
        var file: File? = null
        // frames.first() throws on an empty list; every frame is sized from the first.
        val width = frames.first().width
        val height = frames.first().height


        // Dots and spaces become underscores, e.g. "my clip.v2" gives "my_clip_v2.gif".
        val fileName = name.replace(".", "_")
        val downloadFolderPath = owner.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)

        //Create the destination directory if it does not exist.
        if (downloadFolderPath != null && !downloadFolderPath.exists()) {
            downloadFolderPath.mkdirs()
        }
        val validName = "${fileName.replace(" ", "_")}.gif"
        file = File(downloadFolderPath, validName)

        // Gif flow

        val gifEncoder = GifEncoder()
        gifEncoder.a = 0
        gifEncoder.b = 1

        try {
            gifEncoder.c(width, height, file.absolutePath)

            gifEncoder.d()

            gifEncoder.e(fps)

            for (i in frames.indices) {
                // Zero fps adds no frames and avoids dividing by zero; otherwise each frame lasts
                // 1000 / fps ms, e.g. 12 fps gives 83 ms.
                if (fps == 0) break
                gifEncoder.b(
                    frames[i],
                    1000 / fps
                )
            }

            gifEncoder.a()
        } catch (e: FileNotFoundException) {
            owner.exportState.emit(FileResult.Error(e.message?:owner.context.getString(R.string.error_occurred)))
            file = null
        }
        if(file != null){
            owner.exportState.emit(FileResult.Success(file,name))
        }
    }
}
