package time

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Durations in their stored form, a Long: nanoseconds shifted left by one, or, past the nanosecond
 * range, milliseconds shifted left by one with the low bit set.
 */
object TimeSpan {
    const val DEFAULT: Int = 0

    private const val MAX_NANOS = 4_611_686_018_426_999_999L

    @JvmStatic
    fun of(value: Long, unit: DurationUnit): Long {
        val duration = value.toDuration(unit)
        val nanos = duration.inWholeNanoseconds
        return if (nanos in -MAX_NANOS..MAX_NANOS) nanos shl 1 else (duration.inWholeMilliseconds shl 1) + 1
    }
}
