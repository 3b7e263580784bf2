package streams

import app.soldavan.SoldaVanContent
import app.streams.AsyncLoader
import http.HttpHeader
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import result.FetchResult
import sport.common.domain.BffError
import sport.common.errors.BffRequestError
import util.toLinkedMap

/**
 * Loads the live-streams list (the stream selector's SoldaVanContent) at a URL with the common
 * headers (app.di6.ModuleFactory(13)); an error body becomes a Failure with its two messages, as
 * app.web.di.UrlFetchFlow reads them.
 */
class StreamSource(
    private val client: KtorRequestClient,
    private val json: Json,
    private val headers: List<HttpHeader>,
) : AsyncLoader {
    override suspend fun load(episodeType: String): Any? {
        val response = client.getWithHeaders(url = episodeType, headers = headers.toLinkedMap(), params = emptyMap())
        response.ensureSuccess()
        val body = response.bodyAsText()
        return try {
            FetchResult.Success(json.decodeFromString(SoldaVanContent.serializer(), body))
        } catch (e: SerializationException) {
            // A body that is neither the list nor an error body rethrows the list's decoding error.
            val error = runCatching { json.decodeFromString(BffError.serializer(), body) }.getOrElse { throw e }
            FetchResult.Failure(BffRequestError(message = error.message, userMessage = error.userMessage))
        }
    }
}
