package app.playback

import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.TrackSelector

/** The player page: the controls over the player and the stream selection it plays with. */
class MediaSource(val controls: MediaControls, val streamSelection: TrackSelector) : TemplatePage

/** The controls of a page, driving [player]. */
class MediaControls(val player: Player)
