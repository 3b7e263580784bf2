package viewstate

import kotlinx.coroutines.flow.StateFlow

/** The player a screen's back action asks about fullscreen: whether it is in it, and leaving it. */
interface PlayerController {
    val fullscreen: StateFlow<Boolean>

    fun exitFullscreen()
}
