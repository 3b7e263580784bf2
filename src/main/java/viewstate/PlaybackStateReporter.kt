package viewstate

/** Receives the player state with the clip-stall flag each time the timeline player reports them. */
fun interface PlaybackStateReporter {
    fun report(state: Frame, isStalled: Boolean)
}
