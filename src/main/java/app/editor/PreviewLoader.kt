/*
 * Decodes each asset path into a bitmap, copies it, and emits every successfully loaded bitmap to
 * the owner's preview list once at the end, in path order.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.IOException
import java.io.InputStream

class PreviewLoader(
    private val paths: Array<String>,
    private val owner: EditorViewModel) {

    suspend operator fun invoke() {
        val list = mutableListOf<Bitmap>()
        for (path in paths) {
            var `is`: InputStream? = null
            try {
                `is` = owner.assets.open(path)
                // An undecodable stream yields null here, and the width access then throws the
                // NullPointerException caught below, so that path is skipped.
                val bitmap = BitmapFactory.decodeStream(`is`)
                list.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height))
            } catch (e: IOException) {
                Log.d("TAG", "loadPreviewList: $e")
            } catch (e: NullPointerException) {
                Log.d("TAG", "loadPreviewList: $e")
            } finally {
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    // ignore
                }
            }
        }
        owner.previewList.emit(list)
    }
}
