package app.player.flow

import playback.PlaybackSource

/** The parts of the player a catalog load feeds: the playback source that gets the video found. */
class PlayerComponents(val playbackSource: PlaybackSource)
