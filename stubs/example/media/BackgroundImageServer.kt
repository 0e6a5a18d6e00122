// Stand-in for the background image host https://media.example/app/BG/ (the app probes and downloads
// <base>{Paper,Pattern,Scenes}/Image<i>.jpg): a small HTTP server on 127.0.0.1 that serves those paths from a
// folder, filling the folder with plain solid-colour placeholder JPEGs where it has none. While it runs, the
// system property flipartify.bg.baseUrl holds its base URL, which the app reads in place of the default.
package example.media

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/**
 * Serves files from root over loopback: start first writes any missing placeholders, then binds a
 * free port and publishes the base URL, and close stops the server and removes the property.
 * Requests other than GET or HEAD, missing files and paths that resolve outside root all get 404.
 */
class BackgroundImageServer(
    private val root: File,
    private val imagesPerCategory: Int = 6
) : Closeable {
    private var server: HttpServer? = null

    /** For example "http://127.0.0.1:40123/app/BG/"; valid once [start] has run. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}$PATH"

    /** Writes the missing placeholders, listens on a free port and points [BASE_URL_PROPERTY] here. */
    fun start(): BackgroundImageServer {
        writePlaceholders()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext(PATH) { exchange -> try { serve(exchange) } finally { exchange.close() } }
        http.start()
        server = http
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        return this
    }

    override fun close() {
        server?.stop(0)
        server = null
        System.clearProperty(BASE_URL_PROPERTY)
    }

    private fun serve(exchange: HttpExchange) {
        val base = root.canonicalFile
        val file = File(base, exchange.requestURI.path.removePrefix(PATH)).canonicalFile
        val method = exchange.requestMethod
        if ((method != "GET" && method != "HEAD") || !file.isFile || !file.path.startsWith(base.path + File.separator)) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val bytes = file.readBytes()
        exchange.responseHeaders.add("Content-Type", "image/jpeg")
        if (method == "HEAD") {
            exchange.responseHeaders.add("Content-Length", bytes.size.toString())
            exchange.sendResponseHeaders(200, -1)
        } else {
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** Image1.jpg … Image<imagesPerCategory>.jpg per category: light solid colours, a tone per category. */
    private fun writePlaceholders() {
        CATEGORIES.forEachIndexed { c, category ->
            val dir = File(root, category).apply { mkdirs() }
            for (i in 1..imagesPerCategory) {
                val file = File(dir, "Image$i.jpg")
                if (file.exists()) continue
                val image = BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB)
                val shade = 0xF0 - 0x10 * ((i - 1) % 6)
                val rgb = when (c) {
                    0 -> (0xFF shl 16) or (shade shl 8) or (shade - 0x20)
                    1 -> (shade - 0x20 shl 16) or (shade shl 8) or 0xFF
                    else -> (shade - 0x20 shl 16) or (0xFF shl 8) or (shade - 0x20)
                }
                val g = image.createGraphics()
                g.color = java.awt.Color(rgb)
                g.fillRect(0, 0, image.width, image.height)
                g.dispose()
                ImageIO.write(image, "jpg", file)
            }
        }
    }

    companion object {
        /** The system property the app reads for the base URL; unset, the app keeps [DEFAULT_BASE_URL]. */
        const val BASE_URL_PROPERTY = "flipartify.bg.baseUrl"
        const val DEFAULT_BASE_URL = "https://media.example/app/BG/"
        val CATEGORIES = listOf("Paper", "Pattern", "Scenes")
        private const val PATH = "/app/BG/"
    }
}
