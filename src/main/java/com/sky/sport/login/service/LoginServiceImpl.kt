/*
 * Posts the token request with a no-auth flag and turns the raw reply into an Either: a decoded
 * AccessTokenResponse on Right, or an error text on Left.
 */
package com.sky.sport.login.service

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.loginui.data.AccessTokenRequest
import com.sky.sport.loginui.data.AccessTokenResponse
import com.sky.sport.login.data.LoginService

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class LoginServiceImpl(private val client: RequestClient, private val json: Json) : LoginService {
    override suspend fun accessToken(
        url: String,
        requestData: AccessTokenRequest
    ): Either<String, AccessTokenResponse> {

        val response =
            client.post(url, requestData, emptyMap(), mapOf("no-auth" to true))

        val body = response.getRawBody()

        return try {
            json.decodeFromString(AccessTokenResponse.serializer(), body).right()
        } catch (e: SerializationException) { // Error responses come back as a plain string; otherwise rethrow the original failure
            // A body that is a JSON string literal becomes Left with its unquoted text; an object
            // that fails both decodes rethrows e, not the second error.
            runCatching { json.decodeFromString<String>(body).left() }.getOrElse { throw e }
        }
    }
}
