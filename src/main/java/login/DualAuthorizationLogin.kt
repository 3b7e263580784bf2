/*
 * Token login settings: token endpoint, client id, authorization, redirect URI, and the state and
 * code parameters.
 */
package login

internal data class DualAuthorizationLogin(
    internal val tokenUrl: String,
    internal val loginStateParam: String,
    internal val redirectUri: String,
    internal val authorization: String,
    internal val clientId: String,
    internal val loginCodeParam: String
)
