package app.collect

import com.sky.sport.common.data.TimeProvider
import login.TokensRefreshable

/**
 * True once the access token's life span (seconds, as the token endpoint's expires_in gives it) has
 * run out since its creation time (epoch milliseconds). A missing creation time or life span (-1,
 * as the storage gives it) counts as stale.
 */
internal fun needsUpdate(tokens: TokensRefreshable, time: TimeProvider): Boolean {
    if (tokens.creationTime < 0 || tokens.accessTokenLifeSpan < 0) return true
    return time.now.toEpochMilliseconds() >= tokens.creationTime + tokens.accessTokenLifeSpan * 1000
}
