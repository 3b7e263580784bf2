/*
 * Fetches deep-link and notification content over HTTP and turns the JSON body into a
 * DeepLinkResult. Both public methods take the same path. DeepLinkFetcher sends the request with
 * the interceptors passed as a linked map, ensureSuccess is called on the response, and the body
 * text is decoded as a DeepLinkDto. When that decode throws a SerializationException, the same
 * text is decoded again as a BffError and returned wrapped in Failure.
 */
package deeplink

import sport.common.domain.BffError
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import requests.DeepLinkFetcher
import result.DeepLinkResult
import util.toLinkedMap

internal class DeepLinkServiceImpl(
    private val loader: KtorRequestClient,
    private val json: Json,
    private val interceptors: List<RequestInterceptor>
) : DeepLinkService {

    override suspend fun deepLinkContent(
        url: String,
        userHeaders: Map<String, String>
    ): DeepLinkResult {
        val cardContentResponse =
            DeepLinkFetcher.invoke(loader, url, userHeaders, interceptors.toLinkedMap(), emptyMap())

        cardContentResponse.ensureSuccess()

        val jsonString = cardContentResponse.bodyAsText()

        return try {
            deeplinkResult(jsonString)
        } catch (deserializationError: SerializationException) {
            // If the body does not parse as a BffError either, the original DeepLinkDto decoding
            // error is rethrown, not the BffError one.
            runCatching { DeepLinkResult.Failure(json.decodeFromString(BffError.serializer(), jsonString)) }
                .getOrElse { throw deserializationError }
        }
    }

    override suspend fun notificationContent(
        url: String,
        payloadDto: NotificationPayloadDto,
    ): DeepLinkResult {
        val cardContentResponse =
            DeepLinkFetcher.invoke(loader, url, payloadDto, interceptors.toLinkedMap(), emptyMap())

        cardContentResponse.ensureSuccess()

        val jsonString = cardContentResponse.bodyAsText()

        return try {
            deeplinkResult(jsonString)
        } catch (deserializationError: SerializationException) {
            // Same fallback as deepLinkContent, so both entry points report undecodable bodies in
            // the same way.
            runCatching { DeepLinkResult.Failure(json.decodeFromString(BffError.serializer(), jsonString)) }
                .getOrElse { throw deserializationError }
        }
    }

    /**
     * Any SerializationException thrown here is caught by the callers, which then try the BffError
     * fallback.
     */
    private fun deeplinkResult(responseAsText: String): DeepLinkResult =
        DeepLinkResult.Success(json.decodeFromString(DeepLinkDto.serializer(), responseAsText))
}
