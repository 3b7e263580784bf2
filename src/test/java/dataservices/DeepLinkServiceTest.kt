/*
 * Exercises DeepLinkServiceImpl over a mock client. Deep-link responses decode through a
 * polymorphic DeepLinkTypeDto whose type field picks the subclass. Requests carry both the
 * service's common headers and the per-call headers. Notification lookups are sent as POST with
 * the payload as the body. An error-shaped body becomes a Failure, and a 404 status throws a
 * ResponseException before any decoding.
 */
package dataservices

import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
import com.sky.sport.interfaces.data.dto.NotificationPayload
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import deeplink.DeepLinkServiceImpl
import headers.PlatformHeader
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Test
import result.DeepLinkResult
import sport.common.domain.BffError

class DeepLinkServiceTest {
    /**
     * Test-only subclass; "article" is the discriminator value that routes JSON objects to this
     * class.
     */
    @Serializable
    @SerialName("article")
    class ArticleLink(val id: String) : DeepLinkTypeDto()

    /**
     * ignoreUnknownKeys lets the decoder skip keys the DTO classes do not declare; the module
     * registers ArticleLink so polymorphic decoding of DeepLinkTypeDto can find it.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule { polymorphic(DeepLinkTypeDto::class) { subclass(ArticleLink::class) } }
    }

    /**
     * Every request is recorded in seen; PlatformHeader is the only common header, so the
     * assertions can tell it apart from per-call headers.
     */
    private fun service(body: String, status: HttpStatusCode = HttpStatusCode.OK, seen: MutableList<HttpRequestData> = mutableListOf()) =
        DeepLinkServiceImpl(KtorRequestClient(mockClient { seen += it; reply(body, status) }), json, listOf(PlatformHeader()))

    @Test fun deepLinkContentDecodesWithCommonAndUserHeaders() = runBlocking {
        val seen = mutableListOf<HttpRequestData>()
        val result = service("""{"deepLink":{"type":"article","id":"a1"},"analytics":{"contentType":"article"}}""", seen = seen)
            .deepLinkContent("http://127.0.0.1/link", mapOf("X-User" to "u"))
        val link = (result as DeepLinkResult.Success).data
        assertEquals("a1", (link.deepLink as ArticleLink).id)
        // The header contributed by PlatformHeader arrives with value android next to the caller's
        // X-User header.
        assertEquals("android", seen.single().headers["X-SkyGDP-Platform"])
        assertEquals("u", seen.single().headers["X-User"])
    }

    @Test fun bffErrorBodyIsFailure() = runBlocking {
        // An OK response with message and userMessage decodes as BffError.ServerRequestError
        // rather than as a deep link.
        val result = service("""{"message":"gone","userMessage":"Not here"}""").deepLinkContent("http://127.0.0.1/link", emptyMap())
        assertEquals(DeepLinkResult.Failure(BffError.ServerRequestError("gone", "Not here")), result)
    }

    @Test fun notificationContentPostsThePayload() = runBlocking {
        val seen = mutableListOf<HttpRequestData>()
        val result = service("""{"deepLink":{"type":"article","id":"n1"},"analytics":{}}""", seen = seen)
            .notificationContent("http://127.0.0.1/notification", NotificationPayloadDto(NotificationPayload("n1", "7")))
        assertEquals("n1", ((result as DeepLinkResult.Success).data.deepLink as ArticleLink).id)
        assertEquals(HttpMethod.Post, seen.single().method)
        // The body text contains the notification-payload key, showing that the payload DTO is
        // sent as the JSON body.
        assertEquals(true, (seen.single().body as TextContent).text.contains("notification-payload"))
    }

    /**
     * The test passes only if the call throws; the trailing Unit gives runBlocking a Unit result
     * to match the declared return type.
     */
    @Test(expected = ResponseException::class)
    fun notFoundThrowsBeforeDecoding(): Unit = runBlocking {
        service("""{"message":"gone","userMessage":"Not here"}""", HttpStatusCode.NotFound).deepLinkContent("http://127.0.0.1/link", emptyMap())
        Unit
    }
}
