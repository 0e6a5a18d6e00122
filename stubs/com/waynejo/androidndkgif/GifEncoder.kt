// Stand-in for the native GIF encoder of io.github.waynejo:androidndkgif (com.waynejo.androidndkgif.GifEncoder),
// whose .so cannot load on the JVM: the members the app calls, with the library's names, handing the encoding
// on to the pure-Java com.squareup.gifencoder.
package com.waynejo.androidndkgif

import android.graphics.Bitmap
import com.squareup.gifencoder.FloydSteinbergDitherer
import com.squareup.gifencoder.ImageOptions
import com.squareup.gifencoder.NearestColorDitherer
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import com.squareup.gifencoder.GifEncoder as JavaGifEncoder

/**
 * Holds one Java encoder and its file stream at a time: init closes any earlier GIF before opening
 * a new one, encodeFrame appends frames using the dither choice current at that call, and close
 * finishes the file and clears both fields.
 */
class GifEncoder {
    private var output: OutputStream? = null
    private var encoder: JavaGifEncoder? = null
    private var useDither = false

    /** Starts a looping GIF of [width] x [height] at [path]; throws FileNotFoundException if [path] can't be written. */
    @Throws(FileNotFoundException::class)
    fun init(width: Int, height: Int, path: String) {
        if (encoder != null) close()
        val stream = FileOutputStream(path)
        output = stream
        encoder = JavaGifEncoder(stream, width, height, 0)
    }

    /** Floyd-Steinberg dithering when true, nearest colour when false (the default). */
    fun setDither(useDither: Boolean) {
        this.useDither = useDither
    }

    /** Has no effect: the Java encoder works on one thread. */
    fun setThreadCount(threadCount: Int) {}

    /** Adds [bitmap] as the next frame, shown for [delayMs] ms; false before [init]. */
    fun encodeFrame(bitmap: Bitmap, delayMs: Int): Boolean {
        val gif = encoder ?: return false
        val width = bitmap.width
        val pixels = IntArray(width * bitmap.height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.height)
        val options = ImageOptions()
            .setDelay(delayMs.toLong(), TimeUnit.MILLISECONDS)
            .setDitherer(if (useDither) FloydSteinbergDitherer.INSTANCE else NearestColorDitherer.INSTANCE)
        gif.addImage(pixels, width, options)
        return true
    }

    /** Writes the GIF trailer and closes the file. */
    fun close() {
        encoder?.finishEncoding()
        output?.close()
        encoder = null
        output = null
    }
}
