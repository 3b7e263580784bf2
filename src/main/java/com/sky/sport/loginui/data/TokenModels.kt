/*
 * Request and response models for the login token exchange. AccessTokenRequest and TokenRequest
 * use the plugin's serializers with snake_case names. The other three are serialized by the
 * serializers in app.auth.token named on them. Each of these three gives its serializer a
 * constructor that checks the seen bitmask before building the value, and a static write$Self that
 * writes the fields in descriptor index order. The opt-in is needed for
 * throwMissingFieldException, an internal serialization API.
 */
@file:OptIn(InternalSerializationApi::class)

package com.sky.sport.loginui.data

import app.auth.token.AccessAndRefreshTokenResponseSerializer
import app.auth.token.AccessTokenResponseSerializer
import app.auth.token.RefreshAccessTokenRequestSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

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

/**
 * The constructors taking `seen` (a bit per element read) and the `write$Self` functions are the
 * ones the hand-written serializers in app.auth.token call.
 */
@Serializable(with = AccessTokenResponseSerializer::class)
data class AccessTokenResponse(val accessToken: String) {
    /**
     * Bit 0 stands for accessToken. If seen is 0, then 0 and 1 is 0, not 1, so
     * throwMissingFieldException names the missing field. The check runs inside also, before !!,
     * so a missing token raises that exception rather than a NullPointerException.
     */
    constructor(seen: Int, accessToken: String?, marker: Any?) : this(
        accessToken.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, AccessTokenResponseSerializer.descriptor) }!!
    )

    companion object {

        // JvmStatic lets the serializer call it as a static method on the class.
        @JvmStatic
        fun `write$Self`(self: AccessTokenResponse, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // The only element, written at index 0 whatever its value.
            output.encodeStringElement(descriptor, 0, self.accessToken)
        }
    }
}

@Serializable(with = AccessAndRefreshTokenResponseSerializer::class)
data class AccessAndRefreshTokenResponse(
    val accessToken: String,
    val expiresIn: Long,
    val customerId: String? = null,
    val customerType: String? = null,
    val refreshToken: String,
    val returnCode: String? = null,
    val returnDescription: String? = null,
    val scope: String? = null,
    val tokenType: String? = null,
) {
    /**
     * 0x13 is 0b10011, bits 0, 1 and 4. For example, seen = 0x03 (no refresh token) gives 0x03 and
     * 0x13 = 0x03, so it throws before refreshToken!! runs. Absent optional fields arrive as null,
     * which are also their defaults.
     */
    constructor(
        seen: Int, accessToken: String?, expiresIn: Long, customerId: String?, customerType: String?,
        refreshToken: String?, returnCode: String?, returnDescription: String?, scope: String?,
        tokenType: String?, marker: Any?,
    ) : this(
        accessToken.also {
            // access_token, expires_in and refresh_token (bits 0, 1, 4) are required.
            if (seen and 0x13 != 0x13) throwMissingFieldException(seen, 0x13, AccessAndRefreshTokenResponseSerializer.descriptor)
        }!!,
        expiresIn, customerId, customerType, refreshToken!!, returnCode, returnDescription, scope, tokenType,
    )

    companion object {

        @JvmStatic
        fun `write$Self`(self: AccessAndRefreshTokenResponse, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeStringElement(descriptor, 0, self.accessToken)
            output.encodeLongElement(descriptor, 1, self.expiresIn)
            // customerId and customerType are written only when non-null or when the encoder asks
            // for defaults. Otherwise a null is left out, since null is their default.
            listOf(2 to self.customerId, 3 to self.customerType).forEach { (index, value) ->
                if (output.shouldEncodeElementDefault(descriptor, index) || value != null) {
                    output.encodeNullableSerializableElement(descriptor, index, String.serializer(), value)
                }
            }
            // A required field, written between the two optional groups so the elements keep index
            // order.
            output.encodeStringElement(descriptor, 4, self.refreshToken)
            // Indexes 5 to 8 follow the same rule as 2 and 3.
            listOf(5 to self.returnCode, 6 to self.returnDescription, 7 to self.scope, 8 to self.tokenType).forEach { (index, value) ->
                if (output.shouldEncodeElementDefault(descriptor, index) || value != null) {
                    output.encodeNullableSerializableElement(descriptor, index, String.serializer(), value)
                }
            }
        }
    }
}

@Serializable(with = RefreshAccessTokenRequestSerializer::class)
data class RefreshAccessTokenRequest(
    val clientId: String,
    val grantType: String,
    val refreshToken: String,
) {
    /**
     * 7 is 0b111, so all three fields are required. For example, seen = 5 (grantType missing)
     * throws before any !! is reached.
     */
    constructor(seen: Int, clientId: String?, grantType: String?, refreshToken: String?, marker: Any?) : this(
        clientId.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, RefreshAccessTokenRequestSerializer.descriptor) }!!,
        grantType!!,
        refreshToken!!,
    )

    companion object {

        @JvmStatic
        fun `write$Self`(self: RefreshAccessTokenRequest, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // All three fields are written every time, in index order 0, 1, 2.
            output.encodeStringElement(descriptor, 0, self.clientId)
            output.encodeStringElement(descriptor, 1, self.grantType)
            output.encodeStringElement(descriptor, 2, self.refreshToken)
        }
    }
}
