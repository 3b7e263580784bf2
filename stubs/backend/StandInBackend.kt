/*
 * Stand-in for the app's backend, which can't be had here: a local HTTP server on 127.0.0.1 that
 * answers a GET with the JSON file of its data folder at that path (`/screens/news` is
 * `data/screens/news.json`) and 404 for a path it doesn't hold. It serves files and computes
 * nothing else; `{{server}}` in a file becomes the address it listens on, so links lead back to it.
 * The start (ShowScreen) points the config url setting at its `/config`.
 */
package backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class StandInBackend(private val data: File = File("stubs/backend/data")) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The address it listens on, as `{{server}}` stands for it in the data files. */
    val address: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): StandInBackend = apply {
        server.createContext("/") { exchange ->
            val file = File(data, exchange.requestURI.path.trim('/') + ".json").canonicalFile
            val found = exchange.requestMethod == "GET" && file.isFile &&
                file.path.startsWith(data.canonicalPath + File.separator)
            val body = if (found) file.readText().replace("{{server}}", address).toByteArray() else ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
