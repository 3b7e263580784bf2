/*
 * Calls respondToLogoutRevokeToken with a decoded AppConfig whose login is swapped through copy,
 * and records the method and path of each request that reaches a loopback HttpServer. Requests
 * arrive off the test thread, so the tests pump Robolectric's main looper and sleep until the
 * expected count is reached or time runs out.
 */
package koingraph

import android.os.Looper
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.Login
import com.sky.sport.coreui.ui.respondToLogoutRevokeToken
import com.sun.net.httpserver.HttpServer
import configdecoding.appJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/** A dual-phase login's revoke URL is posted to by the start's login view model; other logins post nothing. */
@RunWith(RobolectricTestRunner::class)
class LogoutRevokeGraphTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Decoded with appJson once per test instance; only the login field differs between the tests.
     */
    private val config = appJson.decodeFromString(AppConfig.serializer(), """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":{"type":"forceUpgrade","title":{"text":"Update needed"},"body":{"text":"Please update"},
                       "actions":[{"type":"actionlink","text":"Update","url":"https://example.com/store"}]},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """)

    @Before fun serve() {
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI
            // A length of -1 with 204 sends no response body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
    }

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Polls for up to ten seconds, idling the paused main looper between 20 ms sleeps; on timeout
     * it returns silently and leaves the next assertion to fail.
     */
    private fun awaitRequests(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (requests.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test fun theRevokeUrlOfADualLoginIsPosted() {
        respondToLogoutRevokeToken(config.copy(login = Login.Dual(revokeUrl = "http://127.0.0.1:${server.address.port}/revoke")))
        awaitRequests(1)
        assertEquals(listOf("POST /revoke"), requests)
    }

    @Test fun aDualLoginWithoutRevokeUrlPostsNothing() {
        respondToLogoutRevokeToken(config.copy(login = Login.Dual()))
        // Nothing is awaited here, so the looper is idled, 200 ms pass, and it is idled again to
        // give any stray request time to arrive before asserting that none did.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), requests)
    }
}
