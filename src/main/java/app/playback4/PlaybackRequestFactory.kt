package app.playback4

import app.video.FullScreenIconState
import destination.VideoDestination
import player.PlaybackItem

/** Builds the player's item for a video destination, with manifest authentication or a token. */
interface PlaybackRequestFactory {
    fun buildHlsRequest(
        fullScreenIconState: FullScreenIconState,
        destination: VideoDestination,
        isLive: Boolean,
        bypassChecks: Boolean,
    ): PlaybackItem

    fun buildTokenRequest(
        fullScreenIconState: FullScreenIconState,
        destination: VideoDestination,
        isLive: Boolean,
        bypassChecks: Boolean,
    ): PlaybackItem
}
