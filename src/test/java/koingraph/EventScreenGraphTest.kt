/*
 * Serves a fixed screen JSON at /event on a local server and records the territory header each
 * request carries. It then has the graph's EventViewModel load that URL and polls its state until
 * it leaves Loading or ten seconds pass. Both the decoded screen and the GB territory header are
 * checked.
 */
package koingraph

import android.os.Looper
import app.url.EventViewModel
import com.sky.sport.screen.domain.Screen
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sport.common.domain.ConfigState
import java.net.InetSocketAddress

/** The event screen's view model from the start loads its screen through the graph's screen source, with the common headers. */
@RunWith(RobolectricTestRunner::class)
class EventScreenGraphTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var territory: String? = null

    @Before fun serve() {
        server.createContext("/event") { exchange ->
            territory = exchange.requestHeaders.getFirst("X-skygdp-territory")
            val bytes = """{"currentSection":"Fixtures","analytics":{"name":"football:fixtures"}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is the byte count of the encoded body.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theEventViewModelLoadsTheScreenAtItsUrl() {
        val viewModel = GlobalContext.get().get<EventViewModel>()
        viewModel.loadUrl("http://127.0.0.1:${server.address.port}/event")
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper so posted work runs, then sleeps briefly so the network
        // response can arrive.
        while (viewModel.state.value is ConfigState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passes first, the state is still Loading and this comparison fails.
        assertEquals(ConfigState.Success(Screen(currentSection = "Fixtures", analytics = Screen.Analytics("football:fixtures"))), viewModel.state.value)
        assertEquals("GB", territory)
    }
}
