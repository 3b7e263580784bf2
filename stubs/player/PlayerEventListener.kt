// Stand-in for the in-house Brightcove player library's base player listener (not served): reports errors to telemetry and ends the session in the controller and telemetry.
package player

import playback.PlaybackController
import telemetry.TelemetryClient

open class PlayerEventListener(
    val controller: PlaybackController,
    val telemetry: TelemetryClient,
) {
    open fun reportError(errorCode: String) = telemetry.reportError(errorCode)

    open fun endSession() {
        controller.endSession()
        telemetry.endSession()
    }
}
