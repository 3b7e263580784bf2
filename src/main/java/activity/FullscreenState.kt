package activity

import player.PlayerFullscreenState

/** Records the new fullscreen flag in the player's state. */
fun updateFullscreenState(state: PlayerFullscreenState, isFullscreen: Boolean) {
    state.isFullscreen.value = isFullscreen
}
