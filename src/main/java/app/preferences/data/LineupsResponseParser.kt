/*
 * Fetches a URL with headers built from the configured list, then reads the body text as a
 * preferences payload and wraps it in Success. If that fails with SerializationException, the same
 * body is tried as an error payload and returned as Failure. If neither reads, the first exception
 * is thrown. Errors raised before decoding, by the request or the body read, propagate unchanged.
 */
package app.preferences.data

import app.config2.toHeaderMap
import http.HttpHeader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import sport.common.domain.BffError as ErrorResponse
import sport.common.result.Failure
import sport.common.result.Outcome
import sport.common.result.Success

class LineupsResponseParser(
  private val service: KtorRequestClient,
  private val json: Json,
  private val parsers: List<HttpHeader>,
) : PreferencesLoader {
  @Suppress("UNCHECKED_CAST")
  override suspend fun load(url: String): Outcome {
    val headers = parsers.toHeaderMap()
    val response = service.getWithHeaders(url, headers, emptyMap())
    response.ensureSuccess()
    val body = response.bodyAsText()

    return try {
      Success(json.decodeFromString(PreferencesSerializer.Companion.serializer() as KSerializer<PreferencesSerializer>, body))
    } catch (e: SerializationException) {
      // The body may be an error payload instead; if that cannot be read either, the first failure is rethrown.
      val fallback = runCatching {
        Failure(json.decodeFromString(ErrorResponse.serializer(), body))
      }
      if (fallback.exceptionOrNull() != null) {
        throw e
      }
      fallback.getOrThrow()
    }
  }
}
