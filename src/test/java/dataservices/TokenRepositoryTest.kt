/*
 * Exercises the token HTTP repositories and the login and logout services against a mock Ktor
 * client. Each test builds one of them over a client whose handler records parts of the outgoing
 * request and replies with a fixed body and status. It then checks how that reply becomes Ok, Err,
 * an Arrow Either or a thrown exception. The shared Json ignores unknown keys, so extra fields in
 * a reply body do not fail decoding.
 */
package dataservices

import auth2.AccessTokenRepository
import auth2.DeleteTokenRepository
import auth2.FailRefreshAccessToken
import auth2.Success
import com.sky.sport.login.service.LoginServiceImpl
import com.sky.sport.login.service.LogoutServiceImpl
import com.sky.sport.loginui.data.AccessTokenRequest
import com.sky.sport.loginui.data.RefreshAccessTokenRequest
import arrow.core.left
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import outcome.Err
import outcome.Ok

class TokenRepositoryTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test fun accessTokenIsExchangedWithoutAuth() = runBlocking {
        var sent = ""
        // The exchange is expected to mark its request with a no-auth attribute set to true.
        var noAuth: Any? = null
        val repository = AccessTokenRepository(KtorRequestClient(mockClient {
            // The request body arrives as TextContent, so its JSON text can be searched for the
            // code field.
            sent = (it.body as TextContent).text
            noAuth = it.attributes.getOrNull(io.ktor.util.AttributeKey<Any>("no-auth"))
            reply("""{"access_token":"abc"}""")
        }), json)
        val result = repository.fetchAccessToken("http://127.0.0.1/token", AccessTokenRequest("code1", "authorization_code", "app://done"))
        assertEquals("abc", ((result as Ok).value).accessToken)
        assertTrue(sent.contains("\"code\":\"code1\""))
        assertEquals(true, noAuth)
    }

    @Test fun stringBodyBecomesErr() = runBlocking {
        // A 400 whose body is a JSON string decodes to that string, without its quotes, as the Err
        // value.
        val repository = AccessTokenRepository(KtorRequestClient(mockClient { reply("\"expired\"", HttpStatusCode.BadRequest) }), json)
        assertEquals(Err("expired"), repository.fetchAccessToken("http://127.0.0.1/token", AccessTokenRequest("c", "g", "r")))
    }

    @Test fun accessAndRefreshTokensAreRead() = runBlocking {
        var authorization: String? = null
        val repository = AccessTokenRepository(KtorRequestClient(mockClient {
            authorization = it.headers["Authorization"]
            reply("""{"access_token":"a","expires_in":3600,"refresh_token":"r"}""")
        }), json)
        // Unlike fetchAccessToken, this call takes a Basic credential, which must reach the
        // Authorization header unchanged.
        val result = repository.fetchAccessAndRefreshToken("http://127.0.0.1/token", "Basic xyz", AccessTokenRequest.TokenRequest("c", "g", "r", "id"))
        assertEquals("r", (result as Ok).value.refreshToken)
        assertEquals("Basic xyz", authorization)
    }

    /**
     * Without refresh_token the body cannot decode into the access-and-refresh response, and the
     * SerializationException escapes instead of becoming an Err. The explicit Unit return type
     * keeps this a void method, as JUnit 4 requires.
     */
    @Test(expected = kotlinx.serialization.SerializationException::class)
    fun missingRefreshTokenIsRethrown(): Unit = runBlocking {
        AccessTokenRepository(KtorRequestClient(mockClient { reply("""{"access_token":"a","expires_in":3600}""") }), json)
            .fetchAccessAndRefreshToken("http://127.0.0.1/token", "Basic xyz", AccessTokenRequest.TokenRequest("c", "g", "r", "id"))
        Unit
    }

    @Test fun refreshSuccessAndFailure() = runBlocking {
        val ok = AccessTokenRepository(KtorRequestClient(mockClient {
            reply("""{"new_access_token":"n","return_code":"0","return_description":"ok","scope":"s","token_type":"bearer"}""")
        }), json).refreshAccessToken("http://127.0.0.1/refresh", "Basic x", RefreshAccessTokenRequest("id", "refresh_token", "r"))
        assertEquals("n", (ok as Ok).value.newAccessToken)

        val failed = AccessTokenRepository(KtorRequestClient(mockClient {
            reply("""{"return_code":"212","return_description":"session ended"}""", HttpStatusCode.NotFound)
        }), json).refreshAccessToken("http://127.0.0.1/refresh", "Basic x", RefreshAccessTokenRequest("id", "refresh_token", "r"))
        // A failed refresh keeps the HTTP status as the text 404 next to the body's return code
        // 212.
        assertEquals(Err(FailRefreshAccessToken("404", "212")), failed)
    }

    @Test fun revokeTreats401AsDone() = runBlocking {
        val unauthorized = DeleteTokenRepository(KtorRequestClient(mockClient { reply("", HttpStatusCode.Unauthorized) }))
        // A revoke answered with 401 counts as success, while a 500 stays an error.
        assertTrue(unauthorized.deleteAccessToken("http://127.0.0.1/revoke") is Ok<Success>)
        val broken = DeleteTokenRepository(KtorRequestClient(mockClient { reply("", HttpStatusCode.InternalServerError) }))
        assertTrue(broken.deleteAccessToken("http://127.0.0.1/revoke") is Err<*>)
    }

    @Test fun loginServiceExchangesAndLogoutPosts() = runBlocking {
        val login = LoginServiceImpl(com.sky.sport.group.network.data.KtorRequestClientImpl(mockClient { reply("\"bad code\"", HttpStatusCode.BadRequest) }), json)
        // The login service reports a 400 with a string body as Arrow's Left holding that string.
        assertEquals("bad code".left(), login.accessToken("http://127.0.0.1/token", AccessTokenRequest("c", "g", "r")))

        var path = ""
        LogoutServiceImpl(com.sky.sport.group.network.data.KtorRequestClientImpl(mockClient { path = it.url.encodedPath; reply("") }))
            .load("http://127.0.0.1/logout")
        // Only the encoded path is compared, so the host and port of the url do not matter.
        assertEquals("/logout", path)
    }
}
