/*
 * Auth tokens with no refresh data: an access token and an optional wholesale provider token.
 */
package login

internal data class TokensNotRefreshable(
    override val accessToken: String,
    override val wholesaleProviderToken: String?
) : AuthTokens
