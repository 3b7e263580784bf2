/*
 * Turns a logout token into a flow of auth tokens, refreshing them when needed. Early checks read
 * the stored tokens from repository.bundle and return them, or null, as a one-value flow. A
 * refresh goes through a flow that, under the session's job lock, reads the tokens again and emits
 * one of three inner flows: a NoTokens flow when offline, an AlreadyUpdated flow when the tokens
 * are already current, or a SwitchCollector over the refresh call. flatMapConcat flattens that
 * result, the outer SwitchCollector wraps it, and flowOn moves the upstream work to
 * session.scheduler.
 */
package app.collect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.withLock
import login.AlreadyUpdated
import login.AuthTokens
import login.NoTokens
import login.TokensRefreshable

internal class TokenFetchLambda(
    private val repository: ClientFlowSource
) : suspend (AuthTokens?) -> Flow<*> {

    /**
     * Every early exit returns a one-value flow. Missing logout token, stored tokens or login
     * parameters give null. Tokens that cannot be refreshed, or are still current, are returned
     * unchanged.
     */
    override suspend fun invoke(logoutToken: AuthTokens?) : Flow<*> {
        if (logoutToken == null) {
            return flowOf(null)
        }
        val bundle = repository.bundle
        val tokens = bundle.client.getTokens() ?: return flowOf(null)
        if (tokens !is TokensRefreshable) {
            return flowOf(tokens)
        }
        // Only tokens for which needsUpdate reports true against the bundle's network go on to a
        // refresh; all other tokens are returned as they are.
        return if (!needsUpdate(tokens, bundle.network)) {
            flowOf(tokens)
        } else {
            val session = bundle.container
            // The client config is read before locking, and the refresh call inside the lock
            // reuses it.
            val parameters = session.client.getClientConfig()
            if (parameters == null) {
                return flowOf(null)
            }
            SwitchCollector(
                    flow<Flow<Any?>> {
                        // The lock lets concurrent callers see tokens that another caller has just refreshed
                        session.job.withLock {
                            // When offline, no refresh is tried and NoTokens is emitted instead.
                            if (!session.cache.isInternetConnected) {
                                emit(flowOf(NoTokens))
                            } else {
                                // The tokens are read again because the first read happened
                                // outside the lock. If they are refreshable and no longer need an
                                // update, that result is used; otherwise the refresh uses the
                                // refresh token from the first read.
                                emit(
                                    when (val current = session.client.getTokens()) {
                                        is TokensRefreshable ->
                                            if (!needsUpdate(current, session.network)) {
                                                flowOf(
                                                    AlreadyUpdated(
                                                        current
                                                    )
                                                )
                                            } else null
                                        else -> null
                                    }
                                        ?: SwitchCollector(
                                            session.settings.refresh(
                                                tokens.refreshToken,
                                                parameters
                                            ),
                                            tokens,
                                            session,
                                            1
                                        )
                                )
                            }
                        }
                    }.flatMapConcat(IdentityFlowFunction() as suspend (Flow<Any?>) -> Flow<Any?>),
                tokens,
                session,
                0
            ).flowOn(session.scheduler)
        }
    }
}
