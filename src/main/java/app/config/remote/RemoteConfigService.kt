/*
 * Fetches config and environment JSON with a GET request and decodes it into an Outcome for
 * ConfigService callers. Both methods send the shared headers, call ensureSuccess on the response
 * and read the body as text. They then try the expected model, and if that fails to deserialize
 * they try BffError and return it as a Failure.
 */
package app.config.remote

import com.sky.sport.config.AppConfig
import com.sky.sport.config.data.ConfigService
import com.sky.sport.config.data.SwitchEnvironmentModel
import http.HttpHeader
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import sport.common.domain.BffError
import sport.common.result.Failure
import sport.common.result.Outcome
import sport.common.result.Success
import util.toHeaderMap

class RemoteConfigService(
    private val httpClient: KtorRequestClient,
    private val json: Json,
    private val headers: List<HttpHeader>,
) : ConfigService {
    override suspend fun configContent(api: String): Outcome {
        val response = httpClient.getWithHeaders(
            url = api,
            headers = headers.toHeaderMap(),
            params = emptyMap(),
        )
        response.ensureSuccess()

        val responseBody = response.bodyAsText()
        // A body that parses as BffError but not as AppConfig yields Failure(bffError). A body
        // matching neither rethrows the first SerializationException, so the caller sees the
        // AppConfig decode error rather than the BffError one.
        return try {
            Success(json.decodeFromString(AppConfig.serializer(), responseBody))
        } catch (e: SerializationException) {
            // Fall back to the error model; rethrow the original failure if that does not parse either
            runCatching { Failure(json.decodeFromString(BffError.serializer(), responseBody)) }
                .onFailure { throw e }
                .getOrThrow()
        }
    }

    override suspend fun environmentsContent(api: String): Outcome {
        // Unlike configContent, this request adds an Authorization header on top of the shared
        // ones and passes a no-auth param set to true.
        val response = httpClient.getWithHeaders(
            url = api,
            headers = headers.toHeaderMap().plus(
                Pair(
                    "Authorization",
                    "Basic <ENVIRONMENTS_API_KEY>",
                ),
            ),
            params = mapOf(Pair("no-auth", true)),
        )
        response.ensureSuccess()

        val responseBody = response.bodyAsText()
        return try {
            Success(json.decodeFromString(SwitchEnvironmentModel.serializer(), responseBody))
        } catch (e: SerializationException) {
            // Fall back to the error model; rethrow the original failure if that does not parse either
            runCatching { Failure(json.decodeFromString(BffError.serializer(), responseBody)) }
                .onFailure { throw e }
                .getOrThrow()
        }
    }
}
