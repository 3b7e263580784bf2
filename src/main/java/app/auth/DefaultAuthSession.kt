package app.auth

import app.result.ResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import login.AuthTokens
import login.LoginParameters

class DefaultAuthSession:AuthSession {
    private val tokens: AuthTokens? = null
    private val state:LoginState = LoginState.LoggedIn
    /**
     * Any state other than LoggedOut counts as logged in.
     */
    override fun isLoggedInNow(): Boolean {
        return state != LoginState.LoggedOut
    }

    override fun isLoggedIn(): Flow<Boolean> {
        // Cold flow: each collector gets one value read at collection time, then completion; later
        // changes are not pushed.
        return flow {
            emit(state != LoginState.LoggedOut)
        }
    }

    override fun tokenFlow(): Flow<String?> {
        // Emits null when no tokens are held.
        return flow {
            emit(tokens?.accessToken)
        }
    }

    override fun accessToken(): String? {
        return null
    }

    override fun tokens(): AuthTokens? {
        return tokens
    }

    override fun userId(): String? {
        return null
    }

    override fun loginParameters(): LoginParameters? {
        return null
    }

    override fun setTokens(tokens: AuthTokens) {

    }

    override fun setRememberMe(remember: Boolean) {

    }

    override fun setLoginParameters(params: LoginParameters?) {
    }

    override fun refresh() {
    }

    override fun clear() {
    }

    override fun loginResult(): ResultFlow {
        return ResultFlow(invalid = false)
    }

}
