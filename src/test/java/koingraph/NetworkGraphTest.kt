/*
 * Exercises the network-facing objects of the global Koin graph against a loopback HttpServer. Its
 * single handler records each request's headers plus its path and returns the current `body` as
 * JSON. Each test sets `body` before a call, then checks both the decoded result and what was
 * sent, such as the territory and platform headers. Connectivity is driven through Robolectric's
 * connectivity shadow, so the offline and Wi-Fi cases come from the active NetworkInfo it reports.
 * The server is stopped and Koin is torn down after every test.
 */
package koingraph

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.config.remote.ConfigRepository
import app.config.remote.EnvironmentLoader
import com.sky.group.video2.data.EntitlementServiceRepo
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sport.web.data.WebService
import com.sky.sport.web.domain.WebModels
import app.result.ApiSuccess
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.KtorRequestClient
import offers.OfferRepository
import offers.OfferRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import sport.common.domain.ConfigState
import java.io.IOException
import java.net.InetSocketAddress
import java.util.Collections

/** The start's network stack: the graph's clients, services and offers switch against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@OptIn(RequireVideo2OptIn::class)
class NetworkGraphTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each entry maps header names to their values joined into one string, plus a "path" key
     * holding the request URI including its query.
     */
    private val requests: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())
    private var body = "{}"

    @Before fun serve() {
        // A context on / catches every path, so all services in these tests reach the same
        // handler.
        server.createContext("/") { exchange ->
            requests += exchange.requestHeaders.mapValues { it.value.joinToString() } +
                ("path" to exchange.requestURI.toString())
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

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test fun theGraphsServicesLoadFromTheServerWithTheCommonHeaders() {
        val koin = GlobalContext.get()
        body = """{"core":["uat"],"branches":["feature-a"]}"""
        // EnvironmentLoader is invoked as a function with a collector that appends each emitted
        // ConfigState, so `states` holds the whole emission sequence; the expected list is a
        // single Success with no Loading before it.
        val states = runBlocking {
            mutableListOf<ConfigState<*>>().also { seen ->
                EnvironmentLoader(koin.get<ConfigRepository>(), url("/envs"))(FlowCollector { seen += it })
            }
        }
        assertEquals(listOf(ConfigState.Success(SwitchEnvironmentModel(listOf("uat"), listOf("feature-a")))), states)

        body = """{"content":"<p>hi</p>","title":"News"}"""
        assertEquals(ApiSuccess(WebModels(content = "<p>hi</p>", title = "News")), runBlocking { koin.get<WebService>().webContent(url("/article")) })
        // HttpServer's Headers stores each name with an uppercase first letter and the rest
        // lowercase, so X-SkyGDP-Territory is found under X-skygdp-territory.
        for (request in requests) {
            assertEquals("GB", request["X-skygdp-territory"])
            assertEquals("android", request["X-skygdp-platform"])
        }
        // Exactly two requests, one for /envs and one for /article, so any extra request from
        // either call would fail here.
        assertEquals(2, requests.size)
    }

    @Test fun theGraphsEntitlementRepositoryPostsTheVideoForm() {
        // A bare JSON string, which the repository emits as the token.
        body = "\"token-1\""
        val auth = VideoAuth(videoAuthUrl = url("/token"), territory = "GB", videoReferenceId = "ref-1", authorizationKey = "secret", authorizationDomain = "example.com")
        val token = runBlocking { GlobalContext.get().get<EntitlementServiceRepo>().requestAccessToken(auth).single() }
        assertEquals("token-1", token)
        // The recorded path shows the repository adds v=2 as a query parameter to the
        // videoAuthUrl.
        assertEquals("/token?v=2", requests.single()["path"])
    }

    @Test fun offlineTheClientSendsNothing() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the shadow report no connection at all.
        shadowOf(manager).setActiveNetworkInfo(null)
        val offers = GlobalContext.get().get<OfferRepository>()
        assertFalse(offers.isInternetConnected)
        // The client must fail with an IOException, and the zero request count then shows nothing
        // reached the server.
        val failure = runCatching { runBlocking { GlobalContext.get().get<KtorRequestClient>().get(url("/config")) } }.exceptionOrNull()
        assertTrue("$failure", failure is IOException)
        assertEquals(0, requests.size)
    }

    @Test fun theGraphsConnectivityCheckerReadsTheActiveNetwork() {
        val checker = GlobalContext.get().get<ConnectivityChecker>()
        // Robolectric's default active network is a connected mobile one, which is why cellular is
        // true and Wi-Fi false before the shadow is changed.
        assertTrue(checker.isInternetConnected())
        assertTrue(checker.isUsingCellular())
        assertFalse(checker.isUsingWifi())
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Swapping in a connected TYPE_WIFI NetworkInfo flips both answers on the same checker
        // instance, so it reads the manager on every call.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(checker.isUsingWifi())
        assertFalse(checker.isUsingCellular())
    }

    @Test fun theOffersSwitchIsReadFromTheAppsPreferences() {
        val context = RuntimeEnvironment.getApplication()
        val offers = GlobalContext.get().get<OfferRepository>()
        assertTrue(offers.isEnabled())
        assertTrue(offers.isInternetConnected)
        // Written with commit, which is synchronous, to the default preferences file (package name
        // plus "_preferences"); the next isEnabled call already sees false, so the repository
        // reads that file on each call.
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean(OfferRepositoryImpl.OFFERS_ENABLED_KEY, false).commit()
        assertFalse(offers.isEnabled())
    }
}
