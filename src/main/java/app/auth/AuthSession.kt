package app.auth

import app.result.ResultFlow
import kotlinx.coroutines.flow.Flow
import login.AuthTokens
import login.LoginParameters

/**
 * The login session: the stored tokens, their suppression, and the client config used to refresh
 * them. SharedPreferencesTokenStorage keeps them; DefaultAuthSession is a stand-in that is always
 * logged in.
 */
interface AuthSession {
    fun isLoggedInNow(): Boolean
    fun isLoggedIn(): Flow<Boolean>

    fun tokenFlow(): Flow<AuthTokens?>
    fun suppressedFlow(): Flow<Boolean>
    fun getAccessToken(): String?

    /** The OAuth token a video authorisation request carries: the current access token. */
    fun oAuthToken(): String? = getAccessToken()

    /** The operator (wholesale provider) the user signed in through, as the provider token names it. */
    fun operatorId(): String? = getWpToken()
    fun getWpToken(): String?
    fun hasToken(): Boolean
    fun getTokens(): AuthTokens?
    fun userId(): String?
    fun getClientConfig(): LoginParameters?
    fun saveTokens(tokens: AuthTokens)
    fun setRememberMe(remember: Boolean)
    fun saveClientConfig(parameters: LoginParameters)
    fun setTokenSuppressed(value: Boolean)
    fun unsuppress()
    fun refresh()
    fun clearTokens()
    fun loginResult(): ResultFlow
}
