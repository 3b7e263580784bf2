/*
 * Passes each state from the owner's session repository to the handler, cancelling any unfinished
 * handler call when a newer state arrives.
 */
package app.config2

import kotlinx.coroutines.flow.collectLatest

class ChannelStateCollector (
    private val owner: StreamingSession,
    private val handler: ChannelStateHandler,
) {
    suspend fun collectState() {
        val state = owner.sessionRepo
        state.state.collectLatest { handler.onState(it) }
    }
}
