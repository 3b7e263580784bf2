package app.player.session

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import player.session.PlayerControlsParams

/**
 * One playback session of the player with its controls: [streamSelectState] holds the selected
 * stream's playback position in whole seconds, which the player updates and the PiP close action
 * reports.
 */
class PlayerSession(val streamingStateManager: PlayerControlsParams) {
    val streamSelectState: MutableLongState = mutableLongStateOf(0L)
}
