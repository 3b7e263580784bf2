/*
 * Checks emitWebContent over a WebRepository and WebServiceImpl with a mock reply, collecting
 * every ConfigState it emits into a list. The OfferRepository it consults comes from Koin, so each
 * states() call restarts Koin with its own binding.
 */
package dataservices

import com.sky.sport.web.domain.WebModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import sport.common.domain.BffError
import sport.common.domain.ConfigState
import sport.common.errors.BffRequestError
import web.WebServiceImpl
import web.emitWebContent
import webdata.WebRepository

class WebContentTest {
    @After fun stop() { stopKoin() }

    private fun states(offersEnabled: Boolean, body: String): List<ConfigState<*>> = runBlocking {
        // startKoin throws when Koin is already running, and a test may call states twice, so the
        // previous start is stopped first.
        stopKoin()
        startKoin { modules(module { single<OfferRepository> { object : OfferRepository {
            override fun isEnabled() = offersEnabled
            override val isInternetConnected = true
        } } }) }
        val service = WebServiceImpl(KtorRequestClient(mockClient { reply(body) }), Json, listOf(headers.PlatformHeader(key = "X-Client", value = "app")))
        val emitted = mutableListOf<ConfigState<*>>()
        kotlinx.coroutines.flow.FlowCollector<ConfigState<*>> { emitted += it }.emitWebContent(WebRepository(service, Dispatchers.IO), "http://127.0.0.1/article")
        emitted
    }

    @Test fun articleContentIsFetchedOnlyWithOffersEnabled() {
        assertEquals(listOf(ConfigState.Success(WebModels(content = "<p>hi</p>", title = "News"))),
            states(true, """{"content":"<p>hi</p>","title":"News"}"""))
        // With offers disabled, a single Error with BffError.Unavailable(0) is emitted instead of
        // content.
        assertEquals(listOf(ConfigState.Error(BffError.Unavailable(0))), states(false, "{}"))
    }

    /** Only a Json that rejects unknown keys tells an error body from content (every content field has a default). */
    @Test fun errorBodyBecomesErrorWithTheUrl() {
        // The error's message joins the body's message, the text url: and the requested url, and
        // userMessage is carried over as is.
        assertEquals(listOf(ConfigState.Error(BffRequestError("gone url: http://127.0.0.1/article", "Not here"))),
            states(true, """{"message":"gone","userMessage":"Not here"}"""))
    }
}
