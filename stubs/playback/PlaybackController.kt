// Stand-in for the in-house Brightcove player library's playback controller (not served): keeps how many sessions it was told to end.
package playback

class PlaybackController {
    var sessionsEnded = 0
        private set

    fun endSession() { sessionsEnded++ }
}
