package playerstate

/** How far playback has got, in milliseconds. */
data class PlaybackProgress(val positionMillis: Long = 0L) {
    fun seconds(): Long = positionMillis / 1000
}
