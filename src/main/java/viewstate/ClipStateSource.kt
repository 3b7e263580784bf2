package viewstate

import kotlinx.coroutines.flow.StateFlow

/** Whether the player screen is active and whether playback is paused. */
interface ClipStateSource {
    val isActive: StateFlow<Boolean>
    val isPaused: StateFlow<Boolean>
}
