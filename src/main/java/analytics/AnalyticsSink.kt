package analytics

/** Holds the id of the stream being watched, which the timed playback events are sent for. */
class AnalyticsSink {
    var streamId: String = ""
}
