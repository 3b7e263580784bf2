/*
 * Tests the streaming init config. ConfigFetchCollector, given a config2 ConfigRepository, a
 * dispatcher and an offer repository, runs as a flow body and emits one ConfigState. A decoded
 * body yields Success with an InitResponse, a bare JSON string body yields an Error whose
 * Throwable carries that text, and a disabled offer repository yields FeatureDisabledException.
 * Further tests cover a 404 thrown before decoding, ChannelStateHolder keeping the latest channel,
 * and ErrorResultEmitter turning an exception into a GenericError state.
 */
package dataservices

import app.config2.ConfigFetchCollector
import app.config2.ConfigRepository
import app.config2.FeatureDisabledException
import app.config2.StreamingDependencies
import app.streaming.domain.InitResponse
import http.HttpHeader
import io.ktor.client.request.HttpRequestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sport.common.domain.ConfigState

class GeoConfigTest {
    /**
     * Only isEnabled varies; connectivity is always reported as available.
     */
    private class Offers(private val enabled: Boolean) : OfferRepository {
        override fun isEnabled() = enabled
        override val isInternetConnected = true
    }

    /**
     * One header with a value and one with a null value, to show that a null-valued header is left
     * off the request.
     */
    private val territory = object : HttpHeader { override val key = "X-Territory"; override val value: String? = "GB" }
    private val unset = object : HttpHeader { override val key = "X-Unset"; override val value: String? = null }

    /**
     * flow(...) uses the collector as the flow body, and single() requires exactly one emitted
     * state.
     */
    private fun states(body: String, enabled: Boolean = true, seen: MutableList<HttpRequestData> = mutableListOf()): ConfigState<*> = runBlocking {
        val repository = ConfigRepository(KtorRequestClient(mockClient { seen += it; reply(body) }), Json, listOf(territory, unset))
        flow(ConfigFetchCollector(StreamingDependencies(repository, Dispatchers.IO, Offers(enabled)))).single()
    }

    @Test fun geoConfigIsDecoded() {
        val seen = mutableListOf<HttpRequestData>()
        // The country-code key maps to geoip.countryCode.
        val state = states("""{"geoip":{"country-code":"GB"},"timestamp":{"iso":"2024-01-01T00:00:00Z","timezone":"UTC","epoch":"1704067200"}}""", seen = seen)
        assertEquals("GB", ((state as ConfigState.Success).data as InitResponse).geoip.countryCode)
        assertEquals("GB", seen[0].headers["X-Territory"])
        assertEquals(null, seen[0].headers["X-Unset"])
    }

    @Test fun errorTextAndSwitchedOffBecomeErrors() {
        // A body that is a bare JSON string becomes the message of the error.
        assertEquals("quota exceeded", ((states("\"quota exceeded\"") as ConfigState.Error).error as Throwable).message)
        // When the offer repository is disabled, the state is an Error holding
        // FeatureDisabledException.
        assertTrue((states("{}", enabled = false) as ConfigState.Error).error is FeatureDisabledException)
    }

    @Test(expected = io.ktor.client.plugins.ResponseException::class)
    fun notFoundIsThrownBeforeDecoding(): Unit = runBlocking {
        // A 404 status throws ResponseException out of loadConfig rather than returning an error
        // value.
        ConfigRepository(KtorRequestClient(mockClient { reply("\"gone\"", io.ktor.http.HttpStatusCode.NotFound) }), Json, emptyList())
            .loadConfig("http://127.0.0.1/init")
        Unit
    }

    @Test fun watchedChannelIsHeld() {
        val holder = app.config2.ChannelStateHolder()
        // After two events in a row, the held value is the latest one, c2 with Sport.
        holder.onEvent("c1", "News")
        holder.onEvent("c2", "Sport")
        assertEquals(app.streaming.domain.ChannelDetails("c2", "Sport"), holder.getSettings().value)
    }

    @Test fun thrownErrorBecomesErrorState() = runBlocking {
        val emitted = mutableListOf<ConfigState<*>>()
        // The first argument is the emit function; the exception's message is carried into
        // GenericError unchanged.
        app.config.remote.ErrorResultEmitter().emitError({ emitted += it }, IllegalStateException("no config"))
        assertEquals(listOf(ConfigState.Error(sport.common.errors.GenericError("no config"))), emitted)
    }
}
