/*
 * Drives the graph's SourceResolver against a local HTTP server and checks both result shapes. The
 * handler answers every request to /streams with status 200 and the body the test stored last, and
 * it records the territory header. One server therefore covers the success case and the error
 * case, and the error is told apart by its body alone.
 */
package koingraph

import app.soldavan.SoldaVanContent
import app.state.PlaybackViewModel
import app.streams.SourceResolver
import com.sun.net.httpserver.HttpServer
import errors.ErrorDetails
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState
import java.net.InetSocketAddress

/** The start's stream selector loads the live-streams list at its URL; an error body becomes the error state with its messages. */
@RunWith(RobolectricTestRunner::class)
class StreamSelectorGraphTest {
    /**
     * Port 0 lets the system pick a free port, which is read back later through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var body = ""
    /**
     * The handler thread writes this value and the test thread reads it, so it is volatile.
     */
    @Volatile private var territory: String? = null

    @Before fun serve() {
        server.createContext("/streams") { exchange ->
            territory = exchange.requestHeaders.getFirst("X-skygdp-territory")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theStreamListAndItsErrorsLoadThroughTheGraph() {
        val koin = GlobalContext.get()
        val resolver = koin.get<SourceResolver>()
        assertEquals(resolver, koin.get<PlaybackViewModel>().sourceResolver)
        val url = "http://127.0.0.1:${server.address.port}/streams"

        body = """{"autoRefresh":30,"items":[]}"""
        // single() requires the flow to emit exactly one state, so any extra emission makes this
        // call throw.
        assertEquals(ConfigState.Success(SoldaVanContent(autoRefresh = 30, items = emptyList())), runBlocking { resolver.resolve(url, true).single() })
        assertEquals("GB", territory)

        body = """{"message":"no streams","userMessage":"Try again later"}"""
        assertEquals(ConfigState.Error(ErrorDetails(message = "no streams", userMessage = "Try again later")), runBlocking { resolver.resolve(url, true).single() })
    }
}
