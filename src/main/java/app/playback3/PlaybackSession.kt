/*
 * Holds optional playback settings and a clock, and creates a logger for each instance.
 */
package app.playback3

import settings.PlaybackSettings

import clock.PlaybackClock

import com.sky.core.player.sdk.logging.getLogger

class PlaybackSession(val settings: PlaybackSettings?, val playbackClock: PlaybackClock) {

    val logger = getLogger()


}
