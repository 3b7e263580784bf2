package requests

import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import network.KtorRequestClient
import network.KtorResponse

/**
 * The deep-link requests: a GET with the user's headers, or a POST of a notification payload.
 * The common headers go first; a user header of the same name replaces one of them.
 */
object DeepLinkFetcher {
    suspend operator fun invoke(
        client: KtorRequestClient,
        url: String,
        userHeaders: Map<String, String>,
        headers: Map<String, String>,
        params: Map<String, Any>,
    ): KtorResponse = client.get(url, headers + userHeaders, params)

    suspend operator fun invoke(
        client: KtorRequestClient,
        url: String,
        payload: NotificationPayloadDto,
        headers: Map<String, String>,
        params: Map<String, Any>,
    ): KtorResponse = client.post(url, payload, headers, params)
}
