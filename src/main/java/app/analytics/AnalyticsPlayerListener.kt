/*
 * Routes player error reports and session end to video analytics, as trackError with the error
 * code and trackPlaybackEnd, without calling the base implementations.
 */
package app.analytics

import playback.PlaybackController
import player.PlayerEventListener
import telemetry.TelemetryClient
import videoanalytics.VideoAnalytics

class AnalyticsPlayerListener(
    controller: PlaybackController,
    telemetry: TelemetryClient,
    val videoAnalytics: VideoAnalytics
) : PlayerEventListener(controller, telemetry) {
    override fun reportError(errorCode: String) {
        videoAnalytics.trackError(errorCode)
    }

    override fun endSession() {
        videoAnalytics.trackPlaybackEnd()
    }
}
