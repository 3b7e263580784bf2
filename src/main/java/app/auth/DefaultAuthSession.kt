/*
 * Implements AuthSession with fixed answers: the login state is always LoggedIn, while every
 * token, user id and client config lookup returns null. Every write, refresh and suppression call
 * does nothing, so these answers never change.
 */
package app.auth

import app.result.ResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import login.AuthTokens
import login.LoginParameters

class DefaultAuthSession:AuthSession {
    private val tokens: AuthTokens? = null
    /**
     * Never reassigned, so isLoggedInNow and isLoggedIn both report true.
     */
    private val state:LoginState = LoginState.LoggedIn
    override fun isLoggedInNow(): Boolean {
        return state != LoginState.LoggedOut
    }

    override fun isLoggedIn(): Flow<Boolean> {
        // A cold flow: each collector gets one value and then completion, with no later updates.
        return flow {
            emit(state != LoginState.LoggedOut)
        }
    }

    override fun tokenFlow(): Flow<AuthTokens?> {
        return flow {
            emit(tokens)
        }
    }

    override fun getAccessToken(): String? {
        return null
    }

    override fun getTokens(): AuthTokens? {
        return tokens
    }

    override fun userId(): String? {
        return null
    }

    override fun getClientConfig(): LoginParameters? {
        return null
    }

    override fun saveTokens(tokens: AuthTokens) {

    }

    override fun setRememberMe(remember: Boolean) {

    }

    override fun saveClientConfig(parameters: LoginParameters) {
    }

    override fun refresh() {
    }

    override fun clearTokens() {
    }

    override fun loginResult(): ResultFlow {
        return ResultFlow(invalid = false)
    }


    override fun suppressedFlow(): Flow<Boolean> = flowOf(false)

    override fun getWpToken(): String? = null

    /**
     * Always false here because getAccessToken returns null, even though the session reports
     * itself logged in.
     */
    override fun hasToken(): Boolean = getAccessToken() != null

    override fun setTokenSuppressed(value: Boolean) {
    }

    override fun unsuppress() {
    }
}
