/*
 * Posts token requests through postRequest with a no-auth tag and turns the JSON body into an
 * Outcome using the injected Json. All three methods read the body, try the success shape first
 * and, on SerializationException, try an error shape, rethrowing the original exception if that
 * fails too. Only refreshAccessToken looks at the HTTP status. It also maps every error to
 * FailRefreshAccessToken, built from the status and the body's returnCode.
 */
package auth2

import app.auth.token.Fail as RefreshAccessTokenError
import app.auth.token.RefreshAccessTokenSuccess as RefreshAccessTokenResponse
import com.sky.sport.loginui.data.AccessAndRefreshTokenResponse
import com.sky.sport.loginui.data.AccessTokenRequest
import com.sky.sport.loginui.data.AccessTokenResponse
import com.sky.sport.loginui.data.AccessTokenService
import com.sky.sport.loginui.data.RefreshAccessTokenRequest
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import outcome.Err
import outcome.Ok
import outcome.Outcome
import kotlinx.serialization.SerializationException
import request.postRequest

internal class AccessTokenRepository(
    private val api: KtorRequestClient,
    private val json: Json,
) : AccessTokenService {

    override suspend fun fetchAccessToken(
        url: String,
        request: AccessTokenRequest,
    ) : Outcome<AccessTokenResponse, String> {
        // No headers are sent here, unlike the other two calls, which pass the caller's
        // Authorization value through unchanged.
        val apiResponse = postRequest(
            apiService = api,
            path = url,
            body = request,
            headers = emptyMap(),
            tag = mapOf("no-auth" to true)
        )
        apiResponse.status()
        val response = apiResponse.body()

        return try {
            val ss = json.decodeFromString(
                AccessTokenResponse.serializer(), response
            )
            Ok(ss)
        } catch (e: SerializationException) {
            // Fall back to the raw error body; rethrow the original failure if that fails too
            runCatching {
                // String.serializer only accepts a JSON string value, so an object-shaped error
                // body fails here and the original SerializationException is thrown instead.
                val ser = Err(
                    json.decodeFromString(
                        String.serializer(), response
                    )
                )
                ser
            }.getOrElse { throw e }
        }
    }

    override suspend fun fetchAccessAndRefreshToken(
        url: String,
        authorization: String,
        request: AccessTokenRequest.TokenRequest,
    ) : Outcome<AccessAndRefreshTokenResponse, String> {
        val apiResponse = postRequest(
            apiService = api,
            path = url,
            body = request,
            headers = mapOf("Authorization" to authorization),
            tag = mapOf("no-auth" to true)
        )

        // The status is never checked, so a non-2xx body goes through the same success-then-string
        // decoding as a 2xx one.
        val response = apiResponse.body()

        return try {
            val ss = json.decodeFromString(
                AccessAndRefreshTokenResponse.serializer(),
                response
            )
            Ok(ss)
        } catch (e: SerializationException) {
            // Any failure inside this block is discarded, and the first SerializationException
            // reaches the caller.
            runCatching {
                val ser = Err(
                    json.decodeFromString(
                        String.serializer(), response
                    )
                )
                ser
            }.getOrElse { throw e }
        }
    }

    override suspend fun refreshAccessToken(
        url: String,
        authorization: String,
        request: RefreshAccessTokenRequest,
    ): Outcome<RefreshAccessTokenResponse, FailRefreshAccessToken> {
        val apiResponse = postRequest(
            apiService = api,
            path = url,
            body = request,
            headers = mapOf("Authorization" to authorization),
            tag = mapOf("no-auth" to true)
        )

        // The status picks the decoding path: 2xx tries the success shape first, anything else is
        // decoded straight as RefreshAccessTokenError.
        val result: Outcome<RefreshAccessTokenResponse, RefreshAccessTokenError> = if (apiResponse.response.status.isSuccess()) {
            val response = apiResponse.body()
            try {
                val ss = json.decodeFromString(
                    RefreshAccessTokenResponse.serializer(),
                    response
                )
                Ok(ss)
            } catch (e: SerializationException) {
                // A 2xx body that is not a success object can still become Err if it matches the
                // error shape.
                runCatching {
                    val ser = Err(
                        json.decodeFromString(
                            RefreshAccessTokenError.serializer(), response
                        )
                    )
                    ser
                }.getOrElse { throw e }
            }
        } else {
            // There is no catch on this path, so a non-2xx body that does not match
            // RefreshAccessTokenError throws SerializationException to the caller.
            val response = apiResponse.body()
            val ser = Err(
                json.decodeFromString(
                    RefreshAccessTokenError.serializer(), response
                )
            )
            ser
        }

        // Ok passes the same value through. Only the error type changes, from
        // RefreshAccessTokenError to FailRefreshAccessToken.
        return when (result) {
            is Ok -> Ok(result.value)
            is Err -> {
                val failedResponse: RefreshAccessTokenError = result.error
                // For example, a 400 whose body has returnCode "X" gives
                // FailRefreshAccessToken("400", "X"). A 2xx body decoded as an error gives a
                // status text such as "200".
                Err(
                    FailRefreshAccessToken(
                        apiResponse.response.status.value.toString(),
                        failedResponse.returnCode
                    )
                )
            }
        }
    }
}
