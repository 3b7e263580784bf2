/*
 * Sends fixed JSON bodies from Ktor's MockEngine through KtorRequestClientImpl.get and then
 * getBody. getBody tries the requested type first and, if that fails, a
 * BffError.ServerRequestError built from message and userMessage, returned as Either.Left. When
 * neither shape decodes, the first decode failure is rethrown. Header and Query lists are also
 * turned into plain maps.
 */
package com.sky.sport.common.utils

import arrow.core.Either
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.network.data.KtorRequestClientImpl
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.Query
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.BffError

/** HTTP bodies from a local mock server, read through KtorRequestClientImpl and getBody. */
class BodyDecodeTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Every request, whatever its path, is answered with this body and status OK.
     */
    private fun clientAnswering(body: String) = KtorRequestClientImpl(HttpClient(MockEngine { request ->
        respond(body, HttpStatusCode.OK)
    }) { install(HttpTimeout) })

    @Test fun bodyThatIsNoScreenDecodesAsBffError() = runBlocking {
        val response = clientAnswering("""{"message":"boom","userMessage":"Try later"}""").get("http://127.0.0.1/screen")
        val result = response.getBody<Component.Link.Webview>(json)
        // The body has no url for Webview, so decoding falls back to the error shape with both
        // messages.
        assertEquals(Either.Left(BffError.ServerRequestError("boom", "Try later")), result)
    }

    @Test(expected = SerializationException::class)
    fun bodyThatIsNeitherRethrowsTheFirstError() {
        runBlocking {
            // message alone fits neither shape, because the error shape also needs userMessage, so
            // the first failure is thrown.
            clientAnswering("""{"message":"no user message"}""").get("http://127.0.0.1/screen")
                .getBody<Component.Link.Webview>(json)
        }
    }

    @Test fun headerAndQueryListsBecomeMaps() {
        val headers = listOf(object : Header { override val key = "X-Territory"; override val value: String? = null })
        val queries = listOf(object : Query { override val key = "page"; override val value: String? = "2" })
        // A null header value becomes an empty string in the map.
        assertEquals(mapOf("X-Territory" to ""), headers.toMap())
        assertEquals(mapOf("page" to "2"), queries.toMapQuery())
    }
}
