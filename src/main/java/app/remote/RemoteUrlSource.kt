/*
 * Performs a GET on a URL with the configured headers and decodes the body as TimelineContent. If
 * that fails, it tries the body as a BffError payload. ensureSuccess runs before the body is read.
 */
package app.remote

import network.KtorRequestClient
import result.FetchResult
import app.timeline.TimelineContent
import http.HttpHeader
import util.toLinkedMap
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import sport.common.domain.BffError

class RemoteUrlSource(
    private val client: KtorRequestClient,
    private val json: Json,
    private val headers: List<HttpHeader>,
) : DataFetcher {

    override suspend fun fetchData(url: String): FetchResult<TimelineContent, BffError> {
        val headerMap = headers.toLinkedMap()
        val response = client.getWithHeaders(
            url = url,
            headers = headerMap,
            params = emptyMap()
        )
        response.ensureSuccess()

        val body = response.bodyAsText()
        return try {
            FetchResult.Success(json.decodeFromString(TimelineContent.serializer(), body))
        } catch (e: SerializationException) {
            // The body may be an error payload instead of the expected content
            val failure = runCatching { json.decodeFromString(BffError.serializer(), body) }
            // If the body is not a BffError either, the original content decoding error is
            // rethrown rather than the BffError one.
            if (failure.isFailure) {
                throw e
            }
            FetchResult.Failure(failure.getOrThrow())
        }
    }
}
