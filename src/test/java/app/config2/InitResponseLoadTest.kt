/*
 * Builds ConfigRepository on a KtorRequestClient over a mock HTTP client that records the outgoing
 * request and replies with a fixed body. It then checks how loadConfig maps that body to an
 * ApiResult or an exception.
 */
package app.config2

import app.streaming.domain.Geoip
import http.HttpHeader
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The streaming init response (geo-IP and server time) loaded over HTTP with the app's headers. */
class InitResponseLoadTest {
    /**
     * ignoreUnknownKeys lets the body carry fields the model lacks; encodeDefaults only matters
     * when encoding.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * A header whose value may be null, used to check that such headers are left off the request.
     */
    private class Header(override val key: String, override val value: String?) : HttpHeader

    @Test fun loadsGeoIpAndTimestampSendingOnlySetHeaders() = runBlocking {
        var seen: io.ktor.client.request.HttpRequestData? = null
        val body = """{"geoip":{"country-code":"GB"},"timestamp":{"iso":"2024-05-01T12:00:00Z","timezone":"UTC","epoch":"1714564800"}}"""
        val repository = ConfigRepository(
            KtorRequestClient(mockClient { seen = it; reply(body) }), json,
            listOf(Header("X-Client", "app"), Header("X-Unset", null)),
        )

        // The cast fails with ClassCastException if the result is not a Success.
        val result = repository.loadConfig("http://127.0.0.1/init") as ApiResult.Success

        assertEquals(Geoip("GB"), result.data.geoip)
        assertEquals("1714564800", result.data.timestamp.epoch)
        assertEquals("app", seen!!.headers["X-Client"])
        assertNull(seen!!.headers["X-Unset"])
    }

    @Test fun aJsonStringBodyIsAFailureAndAnythingElseThrows() = runBlocking {
        val quota = ConfigRepository(KtorRequestClient(mockClient { reply("\"quota exceeded\"") }), json, emptyList())
        assertEquals(ApiResult.Failure("quota exceeded"), quota.loadConfig("http://127.0.0.1/init"))

        val missing = ConfigRepository(KtorRequestClient(mockClient { reply("""{"geoip":{"country-code":"GB"}}""") }), json, emptyList())
        // A JSON object missing timestamp is not turned into a Failure: the SerializationException
        // escapes loadConfig.
        assertTrue(runCatching { missing.loadConfig("http://127.0.0.1/init") }.exceptionOrNull() is SerializationException)
    }
}
