package app.auth

import app.result.ResultFlow
import kotlinx.coroutines.flow.Flow
import login.AuthTokens
import login.LoginParameters

/**
 * Accepts null, unlike setTokens, which requires a non-null value.
 */
interface AuthSession {
    fun isLoggedInNow(): Boolean
    fun isLoggedIn(): Flow<Boolean>

    fun tokenFlow(): Flow<String?>
    fun accessToken(): String?
    fun tokens(): AuthTokens?
    fun userId(): String?
    fun loginParameters(): LoginParameters?

    fun setTokens(tokens: AuthTokens)
    fun setRememberMe(remember: Boolean)
    fun setLoginParameters(params: LoginParameters?)
    fun refresh()
    fun clear()
    fun loginResult(): ResultFlow
}
