/*
 * Checks the video entitlement path. EntitlementServiceRepository.requestAccessToken wraps
 * EntitlementServiceImpl in a flow, and the request it sends carries query parameter v equal to 2,
 * the authorization key as a header and the reference id as a form field. A JSON object body with
 * an error key surfaces from the flow as an AuthException. The class opts into RequireVideo2OptIn
 * to use these APIs.
 */
package dataservices

import com.sky.group.video2.data.EntitlementServiceRepository
import com.sky.group.video2.models.AuthException
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.network.EntitlementServiceImpl
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.group.network.data.KtorRequestClientImpl
import io.ktor.client.request.forms.FormDataContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(RequireVideo2OptIn::class)
class EntitlementTest {
    @Test fun tokenIsRequestedWithFormHeadersAndVersion() = runBlocking {
        // Holds the request the mock saw, read after the flow has completed.
        var seen: io.ktor.client.request.HttpRequestData? = null
        // The reply is a JSON string literal, which decodes to the plain token text.
        val service = EntitlementServiceImpl(KtorRequestClientImpl(mockClient { seen = it; reply("\"token-1\"") }), Json)
        val auth = VideoAuth(videoAuthUrl = "http://127.0.0.1/token", territory = "GB", videoReferenceId = "ref-1", authorizationKey = "secret", authorizationDomain = "example.com")
        // single() collects the flow and requires exactly one emission.
        val token = EntitlementServiceRepository(service, Dispatchers.IO).requestAccessToken(auth).single()
        assertEquals("token-1", token)
        val request = seen!!
        assertEquals("2", request.url.parameters["v"])
        assertEquals("secret", request.headers["authorization"])
        // The body is form-encoded, not JSON, so the form fields are read from FormDataContent.
        val form = (request.body as FormDataContent).formData
        assertEquals("ref-1", form["fileReference"])
    }

    @Test fun anErrorBodyFailsAsAnAuthError() = runBlocking {
        val service = EntitlementServiceImpl(KtorRequestClientImpl(mockClient { reply("""{"error":"denied"}""") }), Json)
        val auth = VideoAuth(videoAuthUrl = "http://127.0.0.1/token", territory = "GB", videoReferenceId = "ref-1", authorizationKey = "secret", authorizationDomain = "example.com")
        // runCatching captures what single() throws, so the type of the failure can be checked
        // instead of the test aborting.
        val failure = runCatching { EntitlementServiceRepository(service, Dispatchers.IO).requestAccessToken(auth).single() }.exceptionOrNull()
        assertTrue(failure is AuthException)
    }
}
