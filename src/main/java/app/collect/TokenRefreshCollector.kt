/*
 * Sits between a token flow and its downstream collector and converts each value before passing it
 * on. Mode 0 maps a TokenState to tokens or null, and any other mode maps a RefreshResult and
 * saves the merged tokens.
 */
package app.collect

import kotlinx.coroutines.flow.FlowCollector
import login.AlreadyUpdated
import login.ApiFail
import login.NoTokens
import login.RefreshResult
import login.Success
import login.TokenState
import login.TokensRefreshable

internal class TokenRefreshCollector(
    private val downstream: FlowCollector<Any?>,
    private val tokens: TokensRefreshable,
    private val session: ServiceContainer,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a TokenState fails this cast. NoTokens, and any ApiFail
                // other than the session-ending pair, fall back to the tokens given at
                // construction.
                val tokens = when (val state = value as TokenState) {
                    NoTokens -> this.tokens
                    is ApiFail -> {
                        // This status and result code pair ends the session
                        if (state.statusCode == "404" && state.resultCode == "212") {
                            // The stored session is cleared, and null goes downstream in place of
                            // tokens.
                            session.settings.clearSession()
                            null
                        } else
                            this.tokens
                    }

                    is Success -> state.tokens
                    is AlreadyUpdated -> state.tokens
                }
                downstream.emit(tokens)
            }
            else -> downstream.emit(
                when (val result = value as RefreshResult) {
                    is AlreadyUpdated, is ApiFail -> result
                    // Only the new access data is taken, the rest of the stored tokens is kept
                    is Success -> Success(
                        tokens = tokens.copy(
                            accessToken = result.tokens.accessToken,
                            creationTime = result.tokens.creationTime
                        )
                    ).also {
                        // The merged tokens are saved before the Success is emitted downstream,
                        // because the emit argument is built first.
                        session.client.saveTokens(it.tokens)
                    }
                }
            )
        }
    }
}
