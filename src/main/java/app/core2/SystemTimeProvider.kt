/*
 * Implements SportsRepository with the UTC system clock and the device's own time zone and locale.
 * formatTime converts epoch millis to an instant, shifts it to local wall-clock time via
 * toZonedDateTime, and formats that with a DateTimeFormatter pattern.
 */
package app.core2

import app.util.toJavaDateTime
import extensions.toZonedDateTime
import time.SportsRepository
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale

class SystemTimeProvider : SportsRepository {
    override fun now(): Instant {
        return Clock.systemUTC().instant().toKotlinInstant()
    }

    override fun toZonedDateTime(
        instant: Instant
    ): LocalDateTime {
        // The default zone is read on every call, so a change to the device time zone shows up in
        // the next result.
        return instant.toZonedDateTime(TimeZone.currentSystemDefault())
    }

    override fun formatTime(instantMillis: Long, format: String): String {
        val instant = java.time.Instant.ofEpochMilli(instantMillis).toKotlinInstant()
        val zonedTime = toZonedDateTime(instant)
        // DateTimeFormatter.format takes a java.time TemporalAccessor, hence the conversion from
        // LocalDateTime.
        val javaDateTime = toJavaDateTime(zonedTime)
        // Unlike a fixed locale, Locale.getDefault() makes month and day names follow the device
        // language.
        return DateTimeFormatter.ofPattern(format, Locale.getDefault()).format(javaDateTime)
    }
}
