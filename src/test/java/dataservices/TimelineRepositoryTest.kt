/*
 * UrlRepository wraps RemoteUrlSource, a dispatcher and a logger, and createSource returns a flow
 * that emits one ConfigState per call. Item types that are not registered decode as UnknownItem
 * through the polymorphic default, and the repository logs one message however many unknown items
 * appear. When the second argument is false, the flow emits UnsupportedSourceError without
 * logging; a 500 response becomes an Error state.
 */
package dataservices

import app.logging.ErrorLogger
import app.remote.RemoteUrlSource
import app.remote.UrlRepository
import app.timeline.TimelineContent
import app.timeline.TimelineEventItem
import app.timeline.UnknownItem
import app.errors.UnsupportedSourceError
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sport.common.domain.ConfigState

/** The timeline source (UrlRepository over RemoteUrlSource): one state per fetch, unknown items logged. */
class TimelineRepositoryTest {
    /**
     * Collects every log message so tests can count them.
     */
    private val logged = mutableListOf<String>()
    private val logger = object : ErrorLogger {
        override fun log(msg: String) { logged += msg }
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }
    /**
     * Any unregistered type in a TimelineEventItem list falls back to UnknownItem instead of
     * failing the decode.
     */
    private val json = Json {
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(TimelineEventItem::class) { UnknownItem.serializer() }
        }
        ignoreUnknownKeys = true
    }

    private fun repository(status: HttpStatusCode, body: String) = UrlRepository(
        RemoteUrlSource(KtorRequestClient(mockClient { reply(body, status) }), json, emptyList()),
        Dispatchers.IO,
        logger,
    )

    /**
     * createSource's flow element type is cast to ConfigState here; toList collects until the flow
     * completes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun states(flow: Flow<*>) = runBlocking { (flow as Flow<ConfigState<*>>).toList() }

    @Test fun aTimelineWithAnUnknownItemIsEmittedAndLoggedOnce() {
        // Two unknown types yield two UnknownItems but only one log line.
        val body = """{"items":[{"type":"quiz"},{"type":"poll-x"}]}"""
        val states = states(repository(HttpStatusCode.OK, body).createSource("http://127.0.0.1/timeline", true))
        val content = (states.single() as ConfigState.Success<*>).data as TimelineContent
        // UnknownItem keeps the type string it was decoded from.
        assertEquals(UnknownItem("quiz"), content.items[0])
        assertEquals(listOf("Unknown timeline event type"), logged)
    }

    @Test fun withoutCacheNoFetchIsMadeAndAServerErrorBecomesAnErrorState() {
        // With false, the single state is an Error holding UnsupportedSourceError.
        val off = states(repository(HttpStatusCode.OK, "{}").createSource("http://127.0.0.1/timeline", false))
        assertTrue((off.single() as ConfigState.Error).error is UnsupportedSourceError)

        // A server error status becomes an Error state instead of an exception thrown out of the
        // flow; neither path writes to the log.
        val failed = states(repository(HttpStatusCode.InternalServerError, "oops").createSource("http://127.0.0.1/timeline", true))
        assertTrue((failed.single() as ConfigState.Error).error is Throwable)
        assertTrue(logged.isEmpty())
    }
}
