package app.collect

import app.flow.ResultFlow
import app.util.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.withLock
import login.AlreadyUpdated
import login.NoTokens
import login.TokensRefreshable
import pn.u_2

internal class TokenFetchLambda(
    private val repository: ClientFlowSource
) : suspend (String?) -> Flow<*> {

    /**
     * Every early exit returns a ResultFlow with 4. Missing logout token, stored tokens or login
     * parameters give null. Tokens that cannot be refreshed, or are still current, are returned
     * unchanged.
     */
    override suspend fun invoke(logoutToken: String?) : Flow<*> {
        if (logoutToken == null) {
            return ResultFlow(null, 4)
        }
        val bundle = repository.bundle
        val tokens = bundle.client.getTokens() ?: return ResultFlow(null, 4)
        if (tokens !is TokensRefreshable) {
            return ResultFlow(tokens, 4)
        }
        return if (!BaseEvent.needsUpdate(tokens, bundle.network)) {
            ResultFlow(tokens, 4)
        } else {
            val session = bundle.container
            val parameters = session.client.getLoginParameters()
            if (parameters == null) {
                return ResultFlow(null, 4)
            }
            // The outer collector runs in mode 0 and the refresh collector in mode 1. This matches
            // the TokenState and RefreshResult values each one receives.
            SwitchCollector(
                factory = u_2.s(
                    IdentityFlowFunction(),
                    flow {
                        // The lock lets concurrent callers see tokens that another caller has just refreshed
                        session.job.withLock {
                            // Offline, NoTokens is emitted, and the mode 0 collector turns it into
                            // the tokens read before the lock.
                            if (!session.cache.isInternetConnected) {
                                emit(ResultFlow(NoTokens, 4))
                            } else {
                                // A refresh request is sent only when the stored tokens still need
                                // an update or are no longer refreshable.
                                emit(
                                    when (val current = session.client.getTokens()) {
                                        is TokensRefreshable ->
                                            if (!BaseEvent.needsUpdate(current, session.network)) {
                                                ResultFlow(
                                                    AlreadyUpdated(
                                                        tokens
                                                    ),
                                                    4
                                                )
                                            } else null
                                        else -> null
                                    }
                                        ?: SwitchCollector(
                                            factory = session.settings.refresh(
                                                tokens.refreshToken,
                                                parameters
                                            ),
                                            tokens = tokens,
                                            session = session,
                                            1
                                        )
                                )
                            }
                        }
                    }
                ),
                tokens = tokens,
                session = session,
                0
            ).flowOn(session.scheduler)
        }
    }
}
