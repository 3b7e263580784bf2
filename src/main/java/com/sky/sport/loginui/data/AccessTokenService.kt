/*
 * Each call takes the endpoint url and returns an Outcome: the parsed token response, or on
 * failure a String for the two fetches and a FailRefreshAccessToken for the refresh.
 */
package com.sky.sport.loginui.data

import app.auth.token.RefreshAccessTokenSuccess
import auth2.FailRefreshAccessToken
import outcome.Outcome

/** The login token endpoints: access token, access+refresh tokens, and a refresh. */
interface AccessTokenService {
    suspend fun fetchAccessToken(url: String, request: AccessTokenRequest): Outcome<AccessTokenResponse, String>

    /**
     * Unlike fetchAccessToken, it also takes an authorization value and the TokenRequest, which
     * carries client_id.
     */
    suspend fun fetchAccessAndRefreshToken(
        url: String,
        authorization: String,
        request: AccessTokenRequest.TokenRequest,
    ): Outcome<AccessAndRefreshTokenResponse, String>

    suspend fun refreshAccessToken(
        url: String,
        authorization: String,
        request: RefreshAccessTokenRequest,
    ): Outcome<RefreshAccessTokenSuccess, FailRefreshAccessToken>
}
