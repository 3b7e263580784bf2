// Stand-in for the in-house Brightcove player library's video analytics (not served): keeps the errors and playback ends tracked, sends nothing.
package videoanalytics

class VideoAnalytics {
    val trackedErrors = mutableListOf<String>()
    var playbackEnds = 0
        private set

    fun trackError(errorCode: String) { trackedErrors.add(errorCode) }

    fun trackPlaybackEnd() { playbackEnds++ }
}
