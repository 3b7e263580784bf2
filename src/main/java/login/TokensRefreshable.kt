/*
 * Renewable auth tokens with a refresh token, a creation time and an access-token life span.
 */
package login

internal data class TokensRefreshable(
    override val accessToken: String,
    val creationTime: Long,
    val accessTokenLifeSpan: Long,
    val refreshToken: String,
    override val wholesaleProviderToken: String?
) : AuthTokens
