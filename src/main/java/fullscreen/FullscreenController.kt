package fullscreen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import player.PlaybackItem

/** Told when the player enters or leaves fullscreen. */
interface FullscreenListener {
    /** item is the playing item (null when none); isEnabled is the fullscreen setting's value. */
    fun onEnterFullscreen(item: PlaybackItem?, isEnabled: Boolean)

    fun onExitFullscreen()
}

/** The fullscreen setting: whether fullscreen playback is enabled. */
class FullscreenSettings(val isEnabled: StateFlow<Boolean>)

/** Holds the item shown fullscreen and passes enter/exit on to its listener. */
class FullscreenController(
    val settings: FullscreenSettings,
    val fullscreenListener: FullscreenListener,
) {
    val currentItem: MutableStateFlow<PlaybackItem?> = MutableStateFlow(null)

    fun exitFullscreen() {
        fullscreenListener.onExitFullscreen()
    }
}
