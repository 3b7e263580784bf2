package time

import kotlin.time.Duration

/** Reads of a kotlin.time [Duration] for Java callers, which see a Duration as its stored Long. */
object Durations {
    @JvmStatic
    @JvmName("inWholeMilliseconds")
    fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds
}
