package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Reads a duration in its stored form (see time.TimeSpan) as a whole count of the given unit. */
object TextUnits {
    @JvmStatic
    fun convert(raw: Long, unit: DurationUnit): Long {
        val value = raw shr 1
        val duration = if (raw and 1L == 0L) value.toDuration(DurationUnit.NANOSECONDS) else value.toDuration(DurationUnit.MILLISECONDS)
        return duration.toLong(unit)
    }

    /** A text size of [value] sp (the modal footers' size and line height). */
    @JvmStatic
    fun sp(value: Int): TextUnit = value.sp
}

