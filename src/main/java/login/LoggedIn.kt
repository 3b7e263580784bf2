/*
 * Logged-in state with an access token and an optional wholesale provider token.
 */
package login

internal data class LoggedIn(
    internal val accessToken: String,
    val wholesaleProviderToken: String?
) : LoginState
