/*
 * These tests build a StreamingSession over a ConfigRepository whose Ktor client is a mock. The
 * mock records each requested URL and always replies with the same JSON body.
 * ChannelObserver.observe runs on an unconfined scope with unconfined dependencies, so the lookup
 * finishes before the next line runs and the assertions can follow at once.
 * OfferRepository.isEnabled switches the feature on or off, and every error the session records is
 * collected in one list.
 */
package videoplayback

import android.app.Application
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.config2.ApiResult
import app.config2.ChannelObserver
import app.config2.ConfigRepository
import app.config2.StreamingDependencies
import app.config2.StreamingSession
import app.logging.ErrorLogger
import com.sky.sport.group.streaming.domain.StreamingParams
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The streaming session's geo lookup: a loaded init config sets the geo country and starts the session once; a disabled feature is only logged. */
@RunWith(RobolectricTestRunner::class)
class GeoSessionStartTest {
    private val params = StreamingParams("GB", "com.example.sport", "9.1", "gbProd", 1234, "https://streams.test", "vault-1", true)
    /**
     * The geoip country-code here is the value the session is expected to take as its geo country.
     */
    private val body = """{"geoip":{"country-code":"IE"},"timestamp":{"iso":"2024-05-01T12:00:00Z","timezone":"UTC","epoch":"1714564800"}}"""
    /**
     * Filled by recordError, so a test can check how many errors were recorded.
     */
    private val logged = mutableListOf<Throwable>()
    private val errors = object : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) { logged += throwable }
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }

    @After fun tearDown() = stopKoin()

    private fun session(enabled: Boolean, requests: MutableList<String>): StreamingSession {
        // Every request URL is appended before replying; ignoreUnknownKeys lets decoding skip
        // fields the models do not declare.
        val repository = ConfigRepository(KtorRequestClient(mockClient { requests += it.url.toString(); reply(body) }), Json { ignoreUnknownKeys = true }, emptyList())
        val offers = object : OfferRepository {
            override fun isEnabled() = enabled
            override val isInternetConnected = true
        }
        val account: AuthSession = DefaultAuthSession()
        // Dispatchers.Unconfined in the dependencies runs the session's work in the calling
        // thread, with no waiting needed.
        return StreamingSession(RuntimeEnvironment.getApplication() as Application, account, repository, StreamingDependencies(repository, Dispatchers.Unconfined, offers), errors, params)
    }

    @Test
    fun aLoadedConfigSetsTheGeoCountryAndStartsTheSessionOnce() = runBlocking {
        val requests = mutableListOf<String>()
        val session = session(enabled = true, requests)
        // The explicit Job lets the scope be cancelled at the end of the test.
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        ChannelObserver(session, scope).observe()
        assertEquals("IE", session.geoCountry)
        assertTrue(session.started)
        assertEquals("IE", session.getSettings().geoCountry)
        // The session repository's state must end as an ApiResult.Success after the load.
        assertTrue(session.sessionRepo.state.value is ApiResult.Success)
        ChannelObserver(session, scope).observe()
        // A second observe on the same session makes a second request, bringing the count to 2,
        // with started still true and no error recorded.
        assertEquals(2, requests.size)
        assertTrue(logged.isEmpty())
        // Cancelling the scope stops anything the observers left running.
        scope.cancel()
    }

    @Test
    fun aDisabledFeatureMakesNoRequestAndOnlyLogs() = runBlocking {
        val requests = mutableListOf<String>()
        val session = session(enabled = false, requests)
        ChannelObserver(session, CoroutineScope(Job() + Dispatchers.Unconfined)).observe()
        // With the feature disabled no request is made at all.
        assertTrue(requests.isEmpty())
        // The geo country is left as "ZZ" and the session is not started.
        assertEquals("ZZ", session.geoCountry)
        assertFalse(session.started)
        // Exactly one throwable is recorded, which is the only trace the disabled feature leaves.
        assertEquals(1, logged.size)
    }
}
