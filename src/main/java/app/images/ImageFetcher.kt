package app.images

import com.sky.sport.images.domain.ImageResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import sport.common.domain.ConfigState as ApiResult

class ImageFetcher(private val client: KtorRequestClient, private val json: Json) {

    /**
     * Returns Success for an ImageResponse body and Error when the body is a bare JSON string. Any
     * other body rethrows the first SerializationException.
     */
    suspend fun fetchImage(url: String): ApiResult<ImageResponse> {
        val response = client.getWithHeaders(url, emptyMap(), mapOf("no-auth" to true))
        val body = response.bodyAsText()

        return try {
            // attempt to decode as ImageResponse
            ApiResult.Success(json.decodeFromString(ImageResponse.serializer(), body))
        } catch (e: SerializationException) {
            // ignore errors thrown by the primary parsing attempt
            // if the secondary parsing attempt (a plain string) succeeds
            val secondAttempt =
                runCatching<ApiResult<ImageResponse>> {
                    // The decoded string becomes the Error payload.
                    ApiResult.Error(json.decodeFromString(String.serializer(), body))
                }
            // return the successful attempt
            if (secondAttempt.exceptionOrNull() == null) return secondAttempt.getOrThrow()
            // else report the first exception thrown
            throw e
        }
    }
}
