/*
 * Builds the listener over a controller, a telemetry client and video analytics, calls it once for
 * an error and once for a session end, then reads each collaborator's counters.
 */
package analyticstracking

import app.analytics.AnalyticsPlayerListener
import org.junit.Assert.assertEquals
import org.junit.Test
import playback.PlaybackController
import telemetry.TelemetryClient
import videoanalytics.VideoAnalytics

/** The player listener that reports to video analytics in place of the base listener's telemetry. */
class AnalyticsPlayerListenerTest {
    @Test fun errorsAndSessionEndGoToVideoAnalyticsOnly() {
        val controller = PlaybackController()
        val telemetry = TelemetryClient()
        val videoAnalytics = VideoAnalytics()
        val listener = AnalyticsPlayerListener(controller, telemetry, videoAnalytics)

        listener.reportError("PLAYBACK_FAILED")
        listener.endSession()

        // One error and one session end give exactly one entry and one count here, while telemetry
        // and the controller stay at zero, so neither call is passed on to them.
        assertEquals(listOf("PLAYBACK_FAILED"), videoAnalytics.trackedErrors)
        assertEquals(1, videoAnalytics.playbackEnds)
        assertEquals(emptyList<String>(), telemetry.reportedErrors)
        assertEquals(0, telemetry.sessionsEnded)
        assertEquals(0, controller.sessionsEnded)
    }
}
