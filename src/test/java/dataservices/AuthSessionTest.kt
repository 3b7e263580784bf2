/*
 * Checks SharedPreferencesTokenStorage as an AuthSession. Tokens and client config written by one
 * instance are read by a fresh one on the same "login" preferences, suppression hides the access
 * token, and clearing removes the tokens. The second case wires AuthInterceptor into a mocked Ktor
 * client's HttpSend. Each request passes through the interceptor, and the test sees the headers
 * actually sent.
 */
package dataservices

import android.content.Context
import app.auth.AuthSession
import app.auth.LoginRepository
import app.auth.token.SharedPreferencesTokenStorage
import auth.AuthInterceptor
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import login.LoginParameters
import login.TokensRefreshable
import network.KtorRequestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {
    @After fun stop() { stopKoin() }

    /**
     * Each call makes a new storage over the same preferences file, so a reread shows what was
     * persisted.
     */
    private fun storage(): AuthSession = SharedPreferencesTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
    )

    @Test fun tokensAreKeptInPreferences() = runBlocking {
        val session = storage()
        session.saveTokens(TokensRefreshable("access", 10L, 3600L, "refresh", "wp"))
        session.saveClientConfig(LoginParameters("http://127.0.0.1/token", "Basic x", "client"))

        val reread = storage()
        assertEquals(TokensRefreshable("access", 10L, 3600L, "refresh", "wp"), reread.getTokens())
        assertEquals("client", reread.getClientConfig()!!.clientId)
        assertEquals("access", reread.tokenFlow().first()!!.accessToken)

        reread.setTokenSuppressed(true)
        // Once suppressed, getAccessToken returns null even though the tokens were saved.
        assertNull(reread.getAccessToken())
        reread.clearTokens()
        assertNull(storage().getTokens())
    }

    @Test fun bearerIsAddedUnlessNoAuth() = runBlocking {
        val session = storage()
        session.saveTokens(TokensRefreshable("access", 10L, 3600L, "refresh", "wp"))
        // Registers a LoginRepository in Koin whose flow emits the saved tokens.
        loadKoinModules(module {
            single<LoginRepository> { object : LoginRepository { override fun flow(): Flow<*> = flowOf(session.getTokens()) } }
        })
        val seen = mutableListOf<HttpRequestData>()
        // The mock records every request it receives and answers with an empty JSON object.
        val http = mockClient { seen += it; reply("{}") }
        val interceptor = AuthInterceptor(session, 0)
        // Intercepting HttpSend lets AuthInterceptor rewrite each request before it is executed.
        http.plugin(HttpSend).intercept { request -> execute(interceptor.intercept(request)) }
        val client = KtorRequestClient(http)

        client.get("http://127.0.0.1/screen")
        // The "no-auth" attribute set to true makes this request go out without the bearer header,
        // as the second assertion checks.
        client.post("http://127.0.0.1/token", null, emptyMap(), mapOf("no-auth" to true))

        assertEquals("Bearer access", seen[0].headers["Authorization"])
        assertNull(seen[1].headers["Authorization"])
    }
}
