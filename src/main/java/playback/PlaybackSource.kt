package playback

import com.brightcove.player.edge.VideoListener

/** Gets the video the catalog finds and hands it to the player. */
abstract class PlaybackSource : VideoListener()
