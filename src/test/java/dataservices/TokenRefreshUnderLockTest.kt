/*
 * Drives ClientFlowSource end to end over SharedPreferences storage and an HTTP client that
 * answers after a 50 ms delay. source() assembles AuthRepository, ServiceContainer and
 * ComponentBundle around one shared storage and a clock fixed at 100 s. Every request the client
 * receives increments requests, so tests can count refresh calls. JUnit creates a new instance per
 * test, so the init block leaves each test with no tokens and a saved client config before it
 * saves its own token set, or none. Tests read the first value of source.flow() and check that
 * value, the request count and what storage holds.
 */
package dataservices

import android.content.Context
import app.auth.token.AuthRepository
import app.auth.token.SharedPreferencesTokenStorage
import app.collect.ClientFlowSource
import app.collect.ComponentBundle
import app.collect.ServiceContainer
import app.logging.ErrorLogger
import app.streaming.domain.AppConfigStore
import auth.LoginAuthViewModel
import auth2.AccessTokenRepository
import com.sky.sport.commonui.domain.MockTimeProvider
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import login.LoginApi
import login.LoginParameters
import login.TokensRefreshable
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigSource
import java.util.concurrent.atomic.AtomicInteger

/** The login session flow (ClientFlowSource, as the Koin definitions build it): refresh of a stale token under the lock. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshUnderLockTest {
    @After fun stop() { stopKoin() }

    private val storage = SharedPreferencesTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
    )
    private val clock = MockTimeProvider(Instant.fromEpochMilliseconds(100_000))
    /**
     * Atomic because one test reads the flow from several Dispatchers.IO coroutines at once.
     */
    private val requests = AtomicInteger()
    private val cleared = mutableListOf<String>()

    private fun source(status: HttpStatusCode, body: String, online: Boolean = true): ClientFlowSource {
        val repository = AuthRepository(
            AccessTokenRepository(KtorRequestClient(mockClient {
                requests.incrementAndGet()
                // Keeps each request open for 50 ms so the three concurrent callers overlap; a
                // second refresh request would then show up in the count instead of being masked
                // by the first one finishing early.
                delay(50)
                reply(body, status)
            }), Json { ignoreUnknownKeys = true }),
            LoginApi(),
            storage,
            object : LoginAuthViewModel {
                override fun followingTags() = emptySet<String>()
                override fun setFollowing(tag: String, following: Boolean) {}
                override fun clear() {}
                // Here reset is recorded as cache, so a logout appears as the single entry cache.
                override fun reset() { cleared += "cache" }
                override fun setDefaultTags(defaultTags: List<String>, clearTagsOnUpgradeFromVanguard: Boolean) {}
            },
            AppConfigStore(
                object : ErrorLogger {
                    override fun log(msg: String) {}
                    override fun recordError(throwable: Throwable) {}
                    override fun enable() {}
                    override fun disable() {}
                    override fun restore() {}
                    override val isEnabled = true
                },
                object : RemoteConfigSource { override fun clear() {} },
            ),
            clock,
            GlobalScope,
        )
        val container = ServiceContainer(
            storage,
            object : OfferRepository { override fun isEnabled() = true; override val isInternetConnected = online },
            repository, clock, Dispatchers.IO,
        )
        // The repository, container, bundle and source all share the one storage and clock.
        return ClientFlowSource(storage, ComponentBundle(storage, container, clock))
    }

    private val okBody = """{"new_access_token":"new","return_code":"0","return_description":"ok","scope":"s","token_type":"bearer"}"""

    init {
        storage.clearTokens()
        // Clearing first means noStoredTokensGivesNull really starts with no tokens in the
        // preferences file named login.
        storage.saveClientConfig(LoginParameters("http://127.0.0.1/token", "Basic x", "client"))
    }

    @Test fun staleTokenIsRefreshedOnceForConcurrentCallers() = runBlocking {
        // Created at 10 s with a 60 s life: stale at 100 s.
        storage.saveTokens(TokensRefreshable("old", 10_000L, 60L, "refresh-1", null))
        val source = source(HttpStatusCode.OK, okBody)

        // Three callers read the flow at once; the delayed reply holds the first refresh open
        // while the others arrive, and all three must get the same refreshed set from a single
        // request.
        val results = (1..3).map { async(Dispatchers.IO) { source.flow().first() } }.awaitAll()

        // The refreshed set takes the clock's 100 000 ms as its creation time and keeps the stored
        // 60 s lifetime and refresh token.
        val refreshed = TokensRefreshable("new", 100_000L, 60L, "refresh-1", null)
        assertEquals(listOf(refreshed, refreshed, refreshed), results)
        assertEquals(1, requests.get())
        assertEquals(refreshed, storage.getTokens())
    }

    @Test fun currentTokenIsNotRefreshed() = runBlocking {
        // Created at 90 s with a 60 s life, this token stays current until 150 s, so at 100 s the
        // flow returns it as stored and sends nothing.
        val current = TokensRefreshable("fresh", 90_000L, 60L, "refresh-1", null)
        storage.saveTokens(current)
        assertEquals(current, source(HttpStatusCode.OK, okBody).flow().first())
        assertEquals(0, requests.get())
    }

    @Test fun offlineKeepsTheStaleTokenWithoutARequest() = runBlocking {
        // Stale since 70 s (10 s plus 60 s), yet with no connection the flow hands it back
        // unchanged.
        val stale = TokensRefreshable("old", 10_000L, 60L, "refresh-1", null)
        storage.saveTokens(stale)
        assertEquals(stale, source(HttpStatusCode.OK, okBody, online = false).flow().first())
        assertEquals(0, requests.get())
    }

    @Test fun sessionEndAnswerLogsOut() = runBlocking {
        storage.saveTokens(TokensRefreshable("old", 10_000L, 60L, "refresh-1", null))
        // A 404 with return code 212 makes the flow emit null, remove the stored tokens and reset
        // the view model once.
        val result = source(HttpStatusCode.NotFound, """{"return_code":"212","return_description":"ended"}""").flow().first()
        assertNull(result)
        assertNull(storage.getTokens())
        assertEquals(listOf("cache"), cleared)
    }

    @Test fun noStoredTokensGivesNull() = runBlocking {
        // Storage was cleared in init, so with no tokens the flow gives null and sends no request.
        assertNull(source(HttpStatusCode.OK, okBody).flow().first())
        assertEquals(0, requests.get())
    }
}
