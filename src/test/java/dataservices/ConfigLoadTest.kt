/*
 * Checks config loading over a mocked HTTP client. A ConfigLoadFlow or EnvironmentLoader runs
 * against a ConfigRepository built from RemoteConfigService and a stub OfferRepository, and each
 * ConfigState it emits is gathered into a list for comparison. One test resolves the repository
 * from a Koin module instead of building it by hand, and tearDown stops Koin after each test. A
 * last test checks that createTokenRequest reads the state and code query parameters from a
 * redirect URI. Robolectric runs the class because Uri.parse is an Android API.
 */
package dataservices

import android.net.Uri
import app.config.remote.ConfigLoadFlow
import app.config.remote.ConfigRepository
import app.config.remote.EnvironmentLoader
import app.config.remote.RemoteConfigService
import auth.token.createTokenRequest
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.config.domain.Login
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError
import sport.common.errors.NoConnectionError

@RunWith(RobolectricTestRunner::class)
class ConfigLoadTest {
    /**
     * Runs after every test so no global Koin context outlives it.
     */
    @After fun tearDown() = org.koin.core.context.stopKoin()

    /**
     * Stub whose isEnabled is always true; only the connectivity flag varies, and the offline test
     * sets it false.
     */
    private class Offers(override val isInternetConnected: Boolean) : OfferRepository {
        override fun isEnabled() = true
    }

    /**
     * Each requested URL is appended to calls, so a test can prove whether the network was
     * touched; the mock answers every request with the same body.
     */
    private fun repository(body: String, online: Boolean = true, calls: MutableList<String> = mutableListOf()) = ConfigRepository(
        RemoteConfigService(KtorRequestClient(mockClient { calls += it.url.toString(); reply(body) }), Json, emptyList()),
        Offers(online),
    )

    /**
     * Gives block a collector that appends each emitted state in order, and returns the list once
     * block returns; runBlocking makes the suspend call synchronous for the test.
     */
    private fun states(block: suspend (FlowCollector<ConfigState<*>>) -> Unit): List<ConfigState<*>> = runBlocking {
        mutableListOf<ConfigState<*>>().also { seen -> block(FlowCollector { seen += it }) }
    }

    @Test fun configErrorBodyAndOfflineBecomeErrorStates() {
        // An error-shaped body with message and userMessage becomes a BffRequestError, so the flow
        // emits exactly one Error state and no Success.
        val failed = states { ConfigLoadFlow(repository("""{"message":"down","userMessage":"Try later"}"""), "http://127.0.0.1/config").collectInto(it) }
        assertEquals(listOf(ConfigState.Error(BffRequestError("down", "Try later"))), failed)

        val calls = mutableListOf<String>()
        // Offline, the flow emits NoConnectionError(0) and calls stays empty, so the connectivity
        // check happens before any request is made.
        val offline = states { ConfigLoadFlow(repository("{}", online = false, calls = calls), "http://127.0.0.1/config").collectInto(it) }
        assertEquals(listOf(ConfigState.Error(NoConnectionError(0))), offline)
        assertEquals(emptyList<String>(), calls)
    }

    @Test fun environmentListIsLoadedThroughTheServiceModule() {
        // A standalone container: the extra module supplies the client, Json, the
        // commonHeaders-qualified header list and the offer repository, so
        // koin.get<ConfigRepository> can resolve through ServiceModule.
        val koin = org.koin.dsl.koinApplication {
            modules(app.di3.ServiceModule.module, org.koin.dsl.module {
                single { KtorRequestClient(mockClient { reply("""{"core":["uat"],"branches":["feature-a"]}""") }) }
                single<Json> { Json }
                single(com.sky.sport.di.commonHeaders) { emptyList<http.HttpHeader>() }
                single<OfferRepository> { Offers(true) }
            })
        }.koin
        // The loader is invoked directly with the collector; the core and branches arrays end up
        // as the two lists of SwitchEnvironmentModel.
        val loaded = states { EnvironmentLoader(koin.get<ConfigRepository>(), "http://127.0.0.1/envs")(it) }
        assertEquals(listOf(ConfigState.Success(SwitchEnvironmentModel(listOf("uat"), listOf("feature-a")))), loaded)
    }

    @Test fun loginTokenRequestIsBuiltFromRedirect() {
        val refresh = Login.DualRefresh(tokenUrl = "https://example.com/token", clientId = "app", redirectUri = "app://login", authHeader = "Basic abc")
        // The redirect's state and code query values become loginStateParam and loginCodeParam,
        // and tokenUrl is copied from the refresh config.
        val request = createTokenRequest(refresh, Uri.parse("app://login?state=example.com&code=dual"))!!
        assertEquals("example.com", request.loginStateParam)
        assertEquals("dual", request.loginCodeParam)
        assertEquals("https://example.com/token", request.tokenUrl)
        // With clientId null, createTokenRequest returns null instead of a request.
        assertNull(createTokenRequest(refresh.copy(clientId = null), Uri.parse("app://login?state=example.com&code=dual")))
    }
}
