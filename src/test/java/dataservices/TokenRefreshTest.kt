/*
 * Checks one access-token refresh from the request all the way to storage. Each test saves a token
 * set and builds an AuthRepository whose HTTP client answers with a fixed status and body. It
 * takes the single result of refreshTokenFlow and hands it to a TokenRefreshCollector built on a
 * ServiceContainer over the same repository and storage. The checked outcomes are what the
 * collector emits, what storage holds afterwards and the order of the entries in cleared. The
 * repository's clock is fixed at 5000 ms, so a token created during a refresh carries that time.
 */
package dataservices

import android.content.Context
import app.auth.token.AuthRepository
import app.auth.token.SharedPreferencesTokenStorage
import app.auth.token.refreshTokenFlow
import app.collect.ServiceContainer
import app.collect.TokenRefreshCollector
import app.logging.ErrorLogger
import app.streaming.domain.AppConfigStore
import auth.LoginAuthViewModel
import auth2.AccessTokenRepository
import com.sky.sport.commonui.domain.MockTimeProvider
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import login.ApiFail
import login.LoginApi
import login.LoginParameters
import login.Success
import login.TokensRefreshable
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigSource

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    @After fun stop() { stopKoin() }

    /**
     * Records clear and reset calls from the fake view model and the remote config source in call
     * order, so a test can check which of them ran and in what sequence.
     */
    private val cleared = mutableListOf<String>()
    private val storage = SharedPreferencesTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
    )
    /**
     * The saved token set: access token old, created at 10 ms, a 3600 lifetime and refresh token
     * refresh-1.
     */
    private val stored = TokensRefreshable("old", 10L, 3600L, "refresh-1", null)
    private val parameters = LoginParameters("http://127.0.0.1/token", "Basic x", "client")

    private fun repository(status: HttpStatusCode, body: String) = AuthRepository(
        AccessTokenRepository(KtorRequestClient(mockClient { reply(body, status) }), Json { ignoreUnknownKeys = true }),
        LoginApi(),
        storage,
        object : LoginAuthViewModel {
            override fun followingTags() = emptySet<String>()
            override fun setFollowing(tag: String, following: Boolean) {}
            override fun clear() { cleared += "cache" }
            override fun reset() { cleared += "cache reset" }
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
            object : RemoteConfigSource { override fun clear() { cleared += "config" } },
        ),
        MockTimeProvider(Instant.fromEpochMilliseconds(5_000)),
        GlobalScope,
    )

    private fun container(repository: AuthRepository) = ServiceContainer(
        storage,
        object : OfferRepository { override fun isEnabled() = true; override val isInternetConnected = true },
        repository, repository.userConfig, Dispatchers.IO,
    )

    @Test fun refreshedAccessTokenIsMergedAndStored() = runBlocking {
        storage.saveTokens(stored)
        val repository = repository(HttpStatusCode.OK,
            """{"new_access_token":"new","return_code":"0","return_description":"ok","scope":"s","token_type":"bearer"}""")
        val result = refreshTokenFlow(repository, parameters, "refresh-1").single()
        // The refresh result on its own holds the new token, the clock's 5000 as creation time and
        // a lifetime of 0; the stored lifetime comes back only in the collector's merge below.
        assertEquals(Success(TokensRefreshable("new", 5_000L, 0L, "refresh-1", null)), result)

        val emitted = mutableListOf<Any?>()
        // The collector gets the stored set as the tokens to merge into, and each value it emits
        // is appended to emitted.
        TokenRefreshCollector(FlowCollector { emitted += it }, stored, container(repository), 1).emit(result)
        // Merged set: the access token and creation time come from the refresh result, and the
        // 3600 lifetime and refresh token come from the stored set.
        val merged = TokensRefreshable("new", 5_000L, 3600L, "refresh-1", null)
        assertEquals(listOf(Success(merged)), emitted)
        assertEquals(merged, storage.getTokens())
    }

    @Test fun sessionEndCodesClearTheSession() = runBlocking {
        storage.saveTokens(stored)
        // The refresh endpoint answers 404 with return code 212, which the flow turns into ApiFail
        // carrying the status as text next to that code.
        val repository = repository(HttpStatusCode.NotFound, """{"return_code":"212","return_description":"session ended"}""")
        val result = refreshTokenFlow(repository, parameters, "refresh-1").single()
        assertEquals(ApiFail("404", "212"), result)

        val emitted = mutableListOf<Any?>()
        TokenRefreshCollector(FlowCollector { emitted += it }, stored, container(repository), 0).emit(result)
        // For this failure the collector emits a single null and storage ends up without tokens;
        // cleared shows that the config was cleared before the view model's reset, and that clear
        // was never called.
        assertEquals(listOf<Any?>(null), emitted)
        assertNull(storage.getTokens())
        assertEquals(listOf("config", "cache reset"), cleared)
    }
}
