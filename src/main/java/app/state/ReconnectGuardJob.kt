package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * A new stream value cancels an unfinished handleStream. When disabled, this returns at once.
 */
internal suspend fun PlayerViewModel.reconnectGuardJob(enabled: Boolean) {
    if (enabled) {
        streamFlow.collectLatest { value -> handleStream(value) }
    }
}
