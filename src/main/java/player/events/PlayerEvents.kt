package player.events

import androidx.media3.common.Tracks
import app.util.BaseEvent

/** The player's playback state by media3's state code; UNKNOWN (-1) is the state before the first report. */
enum class PlaybackState(val code: Int) {
    UNKNOWN(-1), IDLE(1), BUFFERING(2), READY(3), ENDED(4);

    companion object {
        val byCode: Map<Int, PlaybackState> = entries.associateBy { it.code }
    }
}

/** A player failure: the cause media3 reported (a source IOException, a renderer Exception or an unexpected RuntimeException). */
data class PlayerError(val cause: Exception)

data class PlayerErrorEvent(val eventTime: HelioEventTime?, val error: PlayerError) : BaseEvent()

/** An audio sink, audio codec or video codec error. */
data class ExceptionEvent(val eventTime: HelioEventTime?, val error: Exception?) : BaseEvent()

data class VideoSizeChangedEvent(
    val eventTime: HelioEventTime?,
    val width: Int,
    val height: Int,
    val unappliedRotationDegrees: Int,
    val pixelWidthHeightRatio: Float
) : BaseEvent()

data class PlayerStateChangedEvent(
    val eventTime: HelioEventTime?,
    val playWhenReady: Boolean,
    val playbackState: PlaybackState,
    val previousPlaybackState: PlaybackState
) : BaseEvent()

/** Buffering started (isBuffering true, on the buffering state) or ended (false, on the ready state after it). */
data class AuthSession(
    val isBuffering: Boolean,
    val playWhenReady: Boolean,
    val playbackState: Int,
    val eventTime: HelioEventTime?
) : BaseEvent()

/** The player became ready to play for the first time with playWhenReady set. */
data class ExternalWebview(val eventTime: HelioEventTime?) : BaseEvent()

/** A seek's edges around its discontinuity: phase 1 before, 2 after. */
data class NavigationKeys(val phase: Int, val eventTime: HelioEventTime?) : BaseEvent()

/** A position discontinuity with media3's reason code. */
data class SystemAction(val reason: Int, val eventTime: HelioEventTime?) : BaseEvent()

/** A count the player reports with one int (media3's onAudioSessionIdChanged: the audio session id). */
data class DroppedFramesCountEvent(val count: Int, val eventTime: HelioEventTime?) : BaseEvent()

data class TracksChangedEvent(val eventTime: HelioEventTime?, val tracks: Tracks) : BaseEvent()

/** The surface size the video renders to (media3's onSurfaceSizeChanged), without an event time. */
data class DroppedFramesChangedEvent(val droppedFrames: Int, val interval: Int) : BaseEvent()
