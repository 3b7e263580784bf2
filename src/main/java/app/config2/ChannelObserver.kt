/*
 * Turns a one-shot config fetch into states for the owning session. Upstream work runs on the
 * dependencies' dispatcher, and anything it throws is emitted as ConfigState.Error.
 */
package app.config2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import sport.common.domain.ConfigState

class ChannelObserver (
    private val owner: StreamingSession,
    private val scope: CoroutineScope,
) {
    suspend fun observe() {
        val streaming = owner.dependencies
        // collectLatest cancels an unfinished onConfigState call if a newer state arrives.
        flow(ConfigFetchCollector(streaming))
            .catch { emit(ConfigState.Error(it)) }
            .flowOn(streaming.dispatcher)
            .collectLatest { owner.onConfigState(scope, it) }
    }
}
