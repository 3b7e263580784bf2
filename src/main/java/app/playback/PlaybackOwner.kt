package app.playback

import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.TrackSelector
import kotlinx.coroutines.CancellableContinuation

/**
 * What a playback is started for: the player, its stream selection, the mapper of stream urls
 * (a [UrlMapper]) and the start options. [startContinuation] is the start that waits while the
 * player is set up (PlayerStartCoroutine).
 */
class PlaybackOwner(
    val player: Player,
    val streamSelection: TrackSelector,
    val urlMapper: Any,
    val config: PlaybackConfig,
) {
    var startContinuation: CancellableContinuation<Unit>? = null
}

/** Start options: with [autoStart] off the controller is stopped instead of started. */
class PlaybackConfig(val autoStart: Boolean)
