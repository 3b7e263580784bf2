package app.core2

import extensions.toZonedDateTime
import time.SportsRepository
import kotlinx.datetime.LocalDateTime as A_2
import kotlinx.datetime.TimeZone as D_2
import kotlinx.datetime.TimeZone as E_2
import kotlinx.datetime.Instant as t_2
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale

class LondonTimeProvider : SportsRepository {
    // When set, now() returns this instant instead of reading the system clock.
    private val instant: t_2? = fixedInstant
    /**
     * The zone is fixed to Europe/London whatever the device zone is, so output follows UK
     * daylight-saving changes.
     */
    private val zoneId: E_2 = D_2.of("Europe/London")

    override fun now(): t_2 {
        return if (instant == null) Clock.systemUTC().instant().toKotlinInstant()
        else instant
    }

    override fun toZonedDateTime(
        instant: t_2
    ): A_2 {
        return instant.toZonedDateTime(zoneId)
    }

    override fun formatTime(instantMillis: Long, format: String): String {
        // instantMillis counts milliseconds from the epoch; for example, 1000 is one second after
        // it.
        val instant = java.time.Instant.ofEpochMilli(instantMillis).toKotlinInstant()
        val zonedTime = toZonedDateTime(instant)
        val javaDateTime = zonedTime.toJavaLocalDateTime()
        // Locale.ENGLISH keeps month and day names in English regardless of the device language.
        return DateTimeFormatter.ofPattern(format, Locale.ENGLISH).format(javaDateTime)
    }
}
