/*
 * Posts a form-encoded token request built from a VideoAuth and maps the reply to an Either.
 * mapBody and mapHeaders turn the VideoAuth into form fields and request headers. accessToken
 * sends these with a version query value of "2" and then reads the raw response body.
 */
package com.sky.group.video2.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.network.headers.AuthorizationHeader
import com.sky.group.video2.network.headers.PlatformHeader
import com.sky.group.video2.network.headers.PropositionHeader
import com.sky.group.video2.network.headers.ProviderHeader
import com.sky.group.video2.network.headers.TerritoryHeader
import com.sky.group.video2.network.headers.Version
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.common.utils.toMap
import com.sky.sport.common.utils.toMapQuery
import com.sky.sport.interfaces.network.RequestClient

import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.parameters

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The default implementation of the EntitlementService.
 */
@RequireVideo2OptIn
public class EntitlementServiceImpl(private val client: RequestClient, private val json: Json) : EntitlementService {

    private fun mapBody(videoAuth: VideoAuth): FormDataContent = FormDataContent(parameters {
        // The oAuthToken field is added only when it is non-null, while the file reference and
        // originator handle are always sent.
        videoAuth.oAuthToken?.let {
            append("oAuthToken", it)
        }
        append("fileReference", videoAuth.videoReferenceId)
        append("originatorHandle", videoAuth.originatorHandle)
    })

    /**
     * Provider contributes only its key, and toMap reduces the header objects to the key/value map
     * the client expects.
     */
    private fun mapHeaders(videoAuth: VideoAuth) = listOf(
        PropositionHeader(videoAuth.proposition),
        PlatformHeader(videoAuth.platform),
        TerritoryHeader(videoAuth.territory),
        ProviderHeader(videoAuth.provider.key),
        AuthorizationHeader(videoAuth.authorizationKey),
    ).toMap()

    override suspend fun accessToken(videoAuth: VideoAuth): Either<String, String> {
        val response = client.post(
            url = videoAuth.videoAuthUrl,
            data = mapBody(videoAuth),
            headers = mapHeaders(videoAuth),
            attributes = emptyMap(),
            queryParams = listOf(Version("2")).toMapQuery(),
            formUrlEncode = true
        )
        val rawBody = response.getRawBody()
        return try {
            // This succeeds only when the body is a JSON string literal, for example "\"abc\""
            // gives Right("abc"), while a JSON object makes decoding throw.
            json.decodeFromString<String>(rawBody).right()
        } catch (e: SerializationException) {
            // Falls back to an error body; rethrows the original failure if that fails too.
            runCatching {
                // For example, the body {"error": "x"} becomes Left("{\"error\":\"x\"}"), because
                // toString prints the parsed element compactly.
                json.parseToJsonElement(rawBody).toString().left()
            }.getOrElse { throw e }
        }
    }

}
