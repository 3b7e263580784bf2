package app.player.session

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import player.session.PlayerControlsParams

/**
 * One playback session of the player with its controls: [streamSelectState] holds the selected
 * stream's playback position in whole seconds, which the player updates and the PiP close action
 * reports.
 */
class PlayerSession(val streamingStateManager: PlayerControlsParams) {
    val streamSelectState: MutableLongState = mutableLongStateOf(0L)

    private val playerEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** The events of the player view bound to this session (player.session.PlayerStateCollector), as they come. */
    val events: SharedFlow<Any?> get() = playerEvents

    /** Where the bound player view reports its events. */
    @JvmField val eventHandler: (Any?) -> Unit = { event -> playerEvents.tryEmit(event) }
}
