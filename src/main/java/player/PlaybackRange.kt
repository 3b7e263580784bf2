package player

/**
 * The part of a video to play, in milliseconds, and whether playback starts or ends within it.
 * The default range is the whole video.
 */
data class PlaybackRange(
    val startMs: Int = 0,
    val endMs: Int = 0,
    val startsWithin: Boolean = false,
    val endsWithin: Boolean = false,
)
