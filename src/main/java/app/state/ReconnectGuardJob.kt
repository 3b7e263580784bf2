package app.state

import kotlinx.coroutines.flow.collectLatest

/**
 * A new player state cancels an unfinished PlaybackStateSuspend. When disabled, this returns at once.
 */
internal suspend fun PlayerViewModel.reconnectGuardJob(enabled: Boolean) {
    if (enabled) {
        playerState.collectLatest { value -> PlaybackStateSuspend(this, null).invoke(value, null) }
    }
}
