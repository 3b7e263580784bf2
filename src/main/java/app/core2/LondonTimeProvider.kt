/*
 * Gives SportsRepository its clock and London local time: now() returns the fixed instant when one
 * is set, otherwise the UTC system clock. formatTime turns epoch millis into an instant, converts
 * it to London wall-clock time through toZonedDateTime, then to a java.time LocalDateTime so
 * DateTimeFormatter can apply the pattern.
 */
package app.core2

import extensions.toZonedDateTime
import time.SportsRepository
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale

class LondonTimeProvider : SportsRepository {
    // When set, now() returns this instant instead of reading the system clock.
    private val instant: Instant? = fixedInstant
    /**
     * Europe/London follows daylight saving, so the offset is +0 in winter and +1 during British
     * Summer Time.
     */
    private val zoneId: TimeZone = TimeZone.of("Europe/London")

    override fun now(): Instant {
        return if (instant == null) Clock.systemUTC().instant().toKotlinInstant()
        else instant
    }

    override fun toZonedDateTime(
        instant: Instant
    ): LocalDateTime {
        return instant.toZonedDateTime(zoneId)
    }

    override fun formatTime(instantMillis: Long, format: String): String {
        val instant = java.time.Instant.ofEpochMilli(instantMillis).toKotlinInstant()
        val zonedTime = toZonedDateTime(instant)
        val javaDateTime = zonedTime.toJavaLocalDateTime()
        // Locale.ENGLISH keeps month and day names in English whatever the device language; with
        // "HH:mm", 12:00 UTC in summer prints "13:00".
        return DateTimeFormatter.ofPattern(format, Locale.ENGLISH).format(javaDateTime)
    }
}
