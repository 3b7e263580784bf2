package app.di.network

import app.logging.ErrorLogger
import com.sun.net.httpserver.HttpServer
import headers.AppVersionHeader
import headers.HttpCachePaths
import headers.PlatformHeader
import headers.TerritoryHeader
import httpclient.HttpClientFactory
import io.ktor.client.HttpClient
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import options.ClientOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The app's HttpClient (ServiceDefinition 13-15 build it) under its KtorRequestClient, against a 127.0.0.1 server. */
class HttpClientFactoryTest {
    private lateinit var server: HttpServer
    /**
     * Header names map to their first value, or null when the request lacked them.
     */
    private val received = mutableMapOf<String, String?>()
    private var hits = 0
    private val recorded = mutableListOf<Throwable>()
    private var online = true

    private val errorLogger = object : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) { recorded += throwable }
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }
    private val offers = object : OfferRepository {
        override fun isEnabled() = true
        // This is a getter, so flipping online after the client is built still takes effect.
        override val isInternetConnected get() = online
    }

    @Before fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            hits++
            received["path"] = exchange.requestURI.path
            for (name in listOf("X-SkyGDP-Territory", "X-SkyGDP-Platform", "X-Client-Version", "User-Agent", "X-Request")) {
                received[name] = exchange.requestHeaders.getFirst(name)
            }
            val body = "{\"ok\":true}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /**
     * Stops with no delay so the port is released after each test.
     */
    @After fun stop() { server.stop(0) }

    /**
     * Each call builds a fresh client; the header list includes a version header with a null value
     * alongside the real one.
     */
    private fun client(userAgent: String?, cachePaths: HttpCachePaths? = null): HttpClient =
        HttpClientFactory.create(
            Json, "http://127.0.0.1:${server.address.port}/bff/", 
            listOf(TerritoryHeader("GB"), PlatformHeader(), AppVersionHeader("4.2"), AppVersionHeader("x", value = null)),
            cachePaths, userAgent, errorLogger, ClientOptions(), offers,
        )

    @Test fun aRequestGoesOutWithTheInterceptorHeadersAgainstTheBaseUrl() = runBlocking {
        val cache = Files.createTempDirectory("cache").toString()
        // The cache paths append private and public to the temp directory's name rather than
        // nesting under it.
        val requestClient = KtorRequestClient(client("okhttp/ExampleGlobalAppAndroid", HttpCachePaths(cache + "private", cache + "public")))
        val response = requestClient.get("screens/home", mapOf("X-Request" to "1"))
        assertEquals(200, response.status().value)
        assertEquals("{\"ok\":true}", response.bodyAsText())
        // The relative path is resolved under the base URL's /bff/ segment.
        assertEquals("/bff/screens/home", received["path"])
        assertEquals("GB", received["X-SkyGDP-Territory"])
        assertEquals("android", received["X-SkyGDP-Platform"])
        // The header without a value is not sent, so the version one stays the only one.
        assertEquals("4.2", received["X-Client-Version"])
        assertEquals("okhttp/ExampleGlobalAppAndroid", received["User-Agent"])
        assertEquals("1", received["X-Request"])
    }

    @Test fun offlineNothingIsSentAndTheFailureIsLogged() = runBlocking {
        online = false
        val requestClient = KtorRequestClient(client(null))
        val failure = runCatching { requestClient.get("screens/home") }.exceptionOrNull()
        assertTrue("$failure", failure is IOException)
        // No request reaches the server, and the IOException is both thrown and passed once to
        // recordError.
        assertEquals(0, hits)
        assertEquals(listOf(failure), recorded)
        assertFalse(received.containsKey("path"))
    }
}
