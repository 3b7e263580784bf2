package com.sky.sport.loginui.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Exchanges a login code for an access token. */
@Serializable
data class AccessTokenRequest(
    @SerialName("code") val code: String,
    @SerialName("grant_type") val grantType: String,
    @SerialName("redirect_uri") val redirectUri: String,
) {
    /** Exchanges a login code for an access token and a refresh token. */
    @Serializable
    data class TokenRequest(
        @SerialName("code") val code: String,
        @SerialName("grant_type") val grantType: String,
        @SerialName("redirect_uri") val redirectUri: String,
        @SerialName("client_id") val clientId: String,
    )
}

@Serializable
data class AccessTokenResponse(@SerialName("access_token") val accessToken: String)

@Serializable
data class AccessAndRefreshTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    val customerId: String? = null,
    val customerType: String? = null,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("return_code") val returnCode: String? = null,
    @SerialName("return_description") val returnDescription: String? = null,
    val scope: String? = null,
    @SerialName("token_type") val tokenType: String? = null,
)

@Serializable
data class RefreshAccessTokenRequest(
    @SerialName("client_id") val clientId: String,
    @SerialName("grant_type") val grantType: String,
    @SerialName("refresh_token") val refreshToken: String,
)
