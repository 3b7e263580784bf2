/*
 * Drives UrlFetchSource against a fake AsyncLoader whose answer is chosen per test and which
 * records every argument it is asked to load. resolve only builds the flow and starts no load.
 * Each collection with toList runs one load, and the FetchResult it returns decides the single
 * state that the flow emits.
 */
package app.web

import app.streams.AsyncLoader
import app.web.di.UrlFetchSource
import errors.ErrorDetails
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.FetchResult
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError

/** One URL fetch becomes a cold flow of one state: the loaded body, or the error's two messages. */
class UrlFetchSourceTest {
    /**
     * The fake stores each argument in urls, passes it to answer and returns the FetchResult
     * itself, typed Any.
     */
    private fun loader(answer: (String) -> FetchResult<Any?, BffRequestError>) = object : AsyncLoader {
        val urls = mutableListOf<String>()
        override suspend fun load(episodeType: String): Any {
            urls += episodeType
            return answer(episodeType)
        }
    }

    @Test fun eachCollectionLoadsTheUrlAndEmitsItsBody() = runBlocking {
        val service = loader { FetchResult.Success("page of $it") }
        val source = UrlFetchSource(service).resolve("https://example.com/a", false)
        // Building the flow has not loaded anything yet.
        assertEquals(emptyList<String>(), service.urls)

        assertEquals(listOf(ConfigState.Success("page of https://example.com/a")), source.toList())
        // A second collection loads again instead of reusing the first body, so two URLs are
        // recorded.
        source.toList()
        assertEquals(2, service.urls.size)
    }

    @Test fun aFailedLoadEmitsTheErrorMessages() = runBlocking {
        val service = loader { FetchResult.Failure(BffRequestError("timeout at $it", "Try again later")) }
        val states = UrlFetchSource(service).resolve("https://example.com/b", false).toList()
        assertEquals(
            listOf(ConfigState.Error(ErrorDetails("timeout at https://example.com/b", "Try again later"))),
            states,
        )
    }
}
