// Stand-in for the in-house Brightcove player library's telemetry client (not served): keeps the error codes and session ends reported, sends nothing.
package telemetry

class TelemetryClient {
    val reportedErrors = mutableListOf<String>()
    var sessionsEnded = 0
        private set

    fun reportError(errorCode: String) { reportedErrors.add(errorCode) }

    fun endSession() { sessionsEnded++ }
}
