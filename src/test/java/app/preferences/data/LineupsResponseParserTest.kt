/*
 * Feeds LineupsResponseParser canned bodies through a mock Ktor client wrapped in
 * KtorRequestClient, and records each outgoing request. Results come back as Success or Failure. A
 * body that fits neither a lineups type nor the error shape surfaces as a thrown
 * SerializationException.
 */
package app.preferences.data

import headers.AppVersionHeader
import io.ktor.client.request.HttpRequestData
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import sport.common.domain.BffError
import sport.common.result.Failure
import sport.common.result.Success

/** The lineups loader: a lineups document picked by its type, the error body, and a body that is neither. */
class LineupsResponseParserTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val seen = mutableListOf<HttpRequestData>()

    /**
     * Each parser answers every request with the given body and sends one AppVersionHeader.
     */
    private fun parser(body: String) =
        LineupsResponseParser(KtorRequestClient(mockClient { seen += it; reply(body) }), json, listOf(AppVersionHeader("9.1")))

    @Test fun emptyLineupsDocumentIsDecodedByItsType() = runBlocking {
        val doc = """{"type":"sports-data-empty","autoRefreshIntervalMilliseconds":2000,
            "content":{"text":"Lineups will appear close to kick-off","iconUrl":{"light":"l.png"}}}"""
        val result = parser(doc).load("http://127.0.0.1/lineups/1")
        val lineups = (result as Success).data as EmptyLineups
        assertEquals(2000L, lineups.autoRefreshIntervalMilliseconds)
        assertEquals(EmptyLineupsContent("Lineups will appear close to kick-off", Icon("l.png", "")), lineups.content)
        // The version header goes out as X-Client-Version.
        assertEquals("9.1", seen.single().headers["X-Client-Version"])
    }

    @Test fun errorBodyFallsBackToBffErrorAndOtherBodiesRethrow() = runBlocking {
        val failed = parser("""{"message":"down","userMessage":"Try later"}""").load("http://127.0.0.1/lineups/1")
        // A body with message and userMessage but no type becomes a ServerRequestError carrying
        // both strings.
        assertEquals(BffError.ServerRequestError("down", "Try later"), (failed as Failure).data)

        val unknown = parser("""{"type":"sports-data-unknown"}""")
        // load suspends, so the lambda needs its own runBlocking.
        assertThrows(SerializationException::class.java) { runBlocking { unknown.load("http://127.0.0.1/lineups/1") } }
        // Makes the outer runBlocking return Unit, as JUnit test methods must return nothing.
        Unit
    }
}
