/*
 * Checks that KtorRequestClientImpl maps its arguments onto the outgoing request. post merges
 * query parameters from the URL and from a map, sets the given headers and request attributes, and
 * serializes the body as JSON; its response's raw body comes back as sent. get sends its headers
 * with the GET method.
 */
package dataservices

import com.sky.sport.group.network.data.KtorRequestClientImpl
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestClientTest {
    @Serializable data class Note(val text: String)

    @Test fun postSendsHeadersQueryAndJsonBody() = runBlocking {
        var seen: io.ktor.client.request.HttpRequestData? = null
        val client = KtorRequestClientImpl(mockClient { seen = it; reply("\"done\"") })

        /**
         * Judging by the assertions below, the arguments are the URL with a query, the body, the
         * headers, the attributes and the extra query parameters.
         */
        val response = client.post(
            "http://127.0.0.1/notes?a=1", Note("hello"),
            mapOf("X-Test" to "yes"), mapOf("no-auth" to true), mapOf("b" to "2"),
        )

        /**
         * getRawBody returns the body text as received, still JSON-quoted.
         */
        assertEquals("\"done\"", response.getRawBody())
        val request = seen!!
        assertEquals(HttpMethod.Post, request.method)
        assertEquals("1", request.url.parameters["a"])
        assertEquals("2", request.url.parameters["b"])
        assertEquals("yes", request.headers["X-Test"])
        /**
         * Note is encoded to a compact JSON object.
         */
        assertEquals("{\"text\":\"hello\"}", (request.body as TextContent).text)
        /**
         * The no-auth map entry is stored as a request attribute under a key of that name.
         */
        assertEquals(true, request.attributes[io.ktor.util.AttributeKey<Any>("no-auth")])
    }

    @Test fun getSendsHeaders() = runBlocking {
        var seen: io.ktor.client.request.HttpRequestData? = null
        val client = KtorRequestClientImpl(mockClient { seen = it; reply("{}") })
        // The last argument is empty; only the method and the header are checked.
        client.get("http://127.0.0.1/config", mapOf("Accept-Language" to "en"), emptyMap())
        assertEquals(HttpMethod.Get, seen!!.method)
        assertEquals("en", seen!!.headers["Accept-Language"])
    }
}
