/*
 * Checks RemoteUrlSource.fetchData directly: a timeline body decodes into TimelineContent with its
 * autoRefresh value and typed items, the common X-Client header reaches the request, and a body
 * with message and userMessage becomes a FetchResult.Failure holding BffError.ServerRequestError.
 */
package dataservices

import app.remote.RemoteUrlSource
import app.timeline.TextItem
import app.timeline.TimelineContent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Test
import result.FetchResult
import sport.common.domain.BffError

class TimelineSourceTest {
    private fun source(body: String, seen: MutableList<io.ktor.client.request.HttpRequestData> = mutableListOf()) =
        RemoteUrlSource(KtorRequestClient(mockClient { seen += it; reply(body) }), Json, listOf(headers.PlatformHeader(key = "X-Client", value = "app")))

    @Test fun timelineIsDecodedAndErrorBodyBecomesFailure() = runBlocking {
        val seen = mutableListOf<io.ktor.client.request.HttpRequestData>()
        // The timeline-event-item type decodes to TextItem, and autoRefresh 30 becomes the Long
        // 30L.
        val ok = source("""{"autoRefresh":30,"items":[{"type":"timeline-event-item","uniqueId":"1","headline":"Goal","contentDescription":"Goal"}]}""", seen)
            .fetchData("http://127.0.0.1/timeline")
        val content = (ok as FetchResult.Success<*>).value as TimelineContent
        assertEquals(30L, content.autoRefresh)
        assertEquals("Goal", (content.items.single() as TextItem).headline)
        assertEquals("app", seen[0].headers["X-Client"])

        // A fresh source with its own mock; this request is not recorded.
        val failed = source("""{"message":"down","userMessage":"Try later"}""").fetchData("http://127.0.0.1/timeline")
        assertEquals(BffError.ServerRequestError("down", "Try later"), (failed as FetchResult.Failure<*>).value)
    }
}
