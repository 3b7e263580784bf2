package player

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the player is shown fullscreen; the fullscreen toggle writes it and the player reads it. */
class PlayerFullscreenState(isFullscreen: Boolean = false) {
    val isFullscreen: MutableStateFlow<Boolean> = MutableStateFlow(isFullscreen)
}
