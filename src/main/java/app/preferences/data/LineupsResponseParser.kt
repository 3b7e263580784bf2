package app.preferences.data

import errors.ErrorResponse
import headers.toHeaderMap
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient

class LineupsResponseParser(
  private val service: KtorRequestClient,
  private val json: Json,
  private val parsers: List<*>,
) : PreferencesLoader {
  override suspend fun fetch(url: String): G4.c_2 {
    val headers = parsers.toHeaderMap()
    val response = service.getWithHeaders(url, headers, emptyMap())
    response.ensureSuccess()
    val body = response.bodyAsText()

    // Only a SerializationException leads to the error-payload attempt. Any other exception from
    // decoding propagates unchanged.
    return try {
      G4.b_2(json.decodeFromString(PreferencesSerializer.serializer(), body))
    } catch (e: SerializationException) {
      // The body may be an error payload instead; if that cannot be read either, the first failure is rethrown.
      val fallback = runCatching {
        G4.a_2(json.decodeFromString(ErrorResponse.serializer(), body))
      }
      if (fallback.exceptionOrNull() != null) {
        throw e
      }
      // This cannot throw, because a failed fallback was already turned into a rethrow of the
      // first exception.
      fallback.getOrThrow()
    }
  }
}
