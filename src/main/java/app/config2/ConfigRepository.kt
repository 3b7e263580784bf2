package app.config2

import app.streaming.domain.InitResponse
import http.HttpHeader
import network.KtorRequestClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ConfigRepository(
    private val client: KtorRequestClient,
    private val json: Json,
    private val headers: List<HttpHeader>
) {
    /** The last config loadConfig returned; null until the first load. */
    val state = MutableStateFlow<ApiResult?>(null)

    /**
     * Non-success responses fail in ensureSuccess before any decoding is attempted.
     */
    suspend fun loadConfig(url: String): ApiResult {
        val response = client.get(url, headers.toHeaderMap(), emptyMap())
        response.ensureSuccess()
        val body: String = response.bodyAsText()

        // If the body is neither a config nor a JSON string, the original SerializationException
        // propagates. For example, the body "quota exceeded", with its quotes, yields Failure.
        val result = try {
            ApiResult.Success(json.decodeFromString(InitResponse.serializer(), body))
        } catch (e: SerializationException) {
            // A body that is not a config is read as a plain error message
            runCatching { ApiResult.Failure(json.decodeFromString(String.serializer(), body)) }
                .getOrElse { throw e }
        }
        state.value = result
        return result
    }
}
