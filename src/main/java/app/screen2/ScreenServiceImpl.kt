/*
 * Fetches screens over HTTP, sending the marketing headers, and decodes each response body as
 * JSON. The three methods follow one pattern: GET the query with the headers as a linked map and
 * an empty second map, call ensureSuccess, read the body as text, then decode it as the expected
 * type. Ok carries a body that decodes as the expected type, and Err carries a body that decodes
 * as a BffError.
 */
package app.screen2

import sport.common.domain.BffError
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import outcome.Err
import outcome.Ok
import outcome.Outcome
import requests.toLinkedMap

class ScreenServiceImpl(
    val client: KtorRequestClient,
    val json: Json,
    val headers: List<MarketingHeader>,
) : ScreenService {
    // A body that is not the expected screen is decoded as a BFF error; if that fails too, the original exception is rethrown.
    override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> {
        val response = client.get(query, headers.toLinkedMap(), emptyMap())
        // ensureSuccess is called before the body is read, so a response it rejects never reaches
        // decoding.
        response.ensureSuccess()
        val body = response.bodyAsText()
        return try {
            Ok(json.decodeFromString(EntityPreferenceScreen.serializer(), body))
        } catch (exception: SerializationException) {
            // Only a SerializationException reaches this branch. Any exception from the BffError
            // decode is dropped in favour of the first one.
            runCatching {
                Err(json.decodeFromString(BffError.serializer(), body))
            }.getOrElse { throw exception }
        }
    }

    /**
     * This follows the same steps as preferenceSearchScreens and differs only in the serializer
     * used for the success type.
     */
    override suspend fun screen(query: String): Outcome<Screen, BffError> {
        val response = client.get(query, headers.toLinkedMap(), emptyMap())
        response.ensureSuccess()
        val body = response.bodyAsText()
        return try {
            Ok(json.decodeFromString(Screen.serializer(), body))
        } catch (exception: SerializationException) {
            runCatching {
                Err(json.decodeFromString(BffError.serializer(), body))
            }.getOrElse { throw exception }
        }
    }

    /**
     * This follows the same steps again with WebScreen. ScreenFetcher.fetchWebScreen maps its Ok
     * and Err into a ScreenResult and catches any rethrown exception.
     */
    override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> {
        val response = client.get(query, headers.toLinkedMap(), emptyMap())
        response.ensureSuccess()
        val body = response.bodyAsText()
        return try {
            Ok(json.decodeFromString(WebScreen.serializer(), body))
        } catch (exception: SerializationException) {
            runCatching { Err(json.decodeFromString(BffError.serializer(), body)) }.getOrElse { throw exception }
        }
    }

}
