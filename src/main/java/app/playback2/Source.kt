package app.playback2

/**
 * How the reported stream was obtained (ConvivaParams.source), carried by name: the two
 * PlaybackItem kinds of app.playback4.PlaybackRequestBuilder, HLS with manifest authentication and
 * token playback.
 */
enum class Source {
    HLS,
    TOKEN,
}
