/*
 * Fetches web content through the Ktor client with fixed headers and decodes the body as
 * WebModels. When that decode fails, it tries decoding the same body as a BffError and returns it
 * as a failure.
 */
package web

import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import com.sky.sport.web.data.WebService
import com.sky.sport.web.domain.WebModels
import http.HttpHeader
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import sport.common.domain.BffError
import util.toHeaderMap

internal class WebServiceImpl(
    private val httpClient: KtorRequestClient,
    private val json: Json,
    private val headers: List<HttpHeader>
) : WebService {

    override suspend fun webContent(path: String): ApiResult<WebModels, BffError> {
        val response = httpClient.getWithHeaders(
            path,
            headers.toHeaderMap(),
            emptyMap()
        )
        response.ensureSuccess()
        // The body is read once into a string, because both decode attempts parse the same text.
        val raw = response.bodyAsText()
        // A body that is not web content is parsed as a BFF error; if that fails too, the original error is rethrown.
        return try {
            ApiSuccess(json.decodeFromString(
                WebModels.serializer(),
                raw
            ))
        } catch (parseError: SerializationException) {
            // runCatching catches anything thrown by the BffError decode. A body that fits neither
            // shape therefore surfaces the first SerializationException, not the second error.
            runCatching {
                ApiFailure(json.decodeFromString(
                    BffError.serializer(),
                    raw
                ))
            }.getOrElse { throw parseError }
        }
    }
}
