package timing

/** A clock that runs between start and stop and sums the time it ran. */
interface Startable {
    /** Milliseconds run so far, the running span included. */
    val elapsedTime: Long

    fun start()

    fun stop()
}
