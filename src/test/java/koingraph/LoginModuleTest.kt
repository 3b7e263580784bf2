/*
 * Runs the LoginService bound under loginSerializers in the global graph against an in-process
 * HttpServer on a loopback port. The /token handler records each request body and answers with
 * whatever `reply` holds. The test therefore sets `reply` before each call. A JSON object comes
 * back as a Right AccessTokenResponse, and a bare JSON string comes back as a Left holding its
 * text.
 */
package koingraph

import arrow.core.left
import arrow.core.right
import com.sky.sport.di.loginSerializers
import com.sky.sport.login.data.LoginService
import com.sky.sport.loginui.data.AccessTokenRequest
import com.sky.sport.loginui.data.AccessTokenResponse
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.Collections

/** The start's login service (app.di3.LoginModule) exchanges a code for a token; an error body comes back as its text. */
@RunWith(RobolectricTestRunner::class)
class LoginModuleTest {
    /**
     * Port 0 lets the OS pick a free port, and the test URL reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    private val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private var reply = ""

    @Before fun serve() {
        server.createContext("/token") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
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

    @Test fun theLoginServiceExchangesTheCode() {
        val service = GlobalContext.get().get<LoginService>(loginSerializers)
        val url = "http://127.0.0.1:${server.address.port}/token"
        val request = AccessTokenRequest(code = "c1", grantType = "authorization_code", redirectUri = "app://done")

        reply = """{"access_token":"t1"}"""
        assertEquals(AccessTokenResponse("t1").right(), runBlocking { service.accessToken(url, request) })
        // The regex pulls the code field out of the only recorded body, so the first request must
        // have sent the code c1 as a JSON field, and single() requires that exactly one request
        // was made so far.
        assertEquals("c1", Regex("\"code\":\"(\\w+)\"").find(bodies.single())?.groupValues?.get(1))

        reply = "\"code expired\""
        assertEquals("code expired".left(), runBlocking { service.accessToken(url, request) })
    }
}
