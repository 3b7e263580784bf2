package app.state

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Clears the buffering flag (isBuffering) after one second unless this coroutine is cancelled first.
 */
internal suspend fun PlaybackViewModel.debounceResetJob() {
    delay(1000)
    isBuffering.update { false }
}
