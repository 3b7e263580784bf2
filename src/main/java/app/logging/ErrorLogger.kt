package app.logging

/**
 * Where crash logs and errors go, and whether crash collection is on.
 */
interface ErrorLogger {
    fun log(msg: String)
    fun recordError(throwable: Throwable)
    fun enable()
    fun disable()
    fun restore()
    val isEnabled: Boolean

    /** The callers' other names for recording a throwable (log, logError, logException, report). */
    fun log(throwable: Throwable) = recordError(throwable)
    fun logError(throwable: Throwable) = recordError(throwable)
    fun logException(throwable: Throwable) = recordError(throwable)
    fun report(throwable: Throwable) = recordError(throwable)
    /** A problem found in loaded data (app/streams/SoldaVanCollector), kept as a log line. */
    fun report(message: String) = log(message)

    /** The live player's breadcrumbs (app/channel3/ChannelDetailsScreen), so a crash log shows where playback was. */
    fun pause() = log("player paused")
    fun updateTime(positionMillis: Long) = log("player position $positionMillis ms")
}
