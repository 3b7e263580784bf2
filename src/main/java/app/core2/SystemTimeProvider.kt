package app.core2

import app.util.toJavaDateTime
import extensions.toZonedDateTime
import time.SportsRepository
import kotlinx.datetime.LocalDateTime as A_2
import kotlinx.datetime.TimeZone as D_2
import kotlinx.datetime.Instant as t_2
import kotlinx.datetime.toKotlinInstant
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale

class SystemTimeProvider : SportsRepository {
    override fun now(): t_2 {
        // This always reads the live UTC clock; unlike LondonTimeProvider, there is no
        // fixed-instant override.
        return Clock.systemUTC().instant().toKotlinInstant()
    }

    override fun toZonedDateTime(
        instant: t_2
    ): A_2 {
        return instant.toZonedDateTime(D_2.currentSystemDefault())
    }

    override fun formatTime(instantMillis: Long, format: String): String {
        val instant = java.time.Instant.ofEpochMilli(instantMillis).toKotlinInstant()
        val zonedTime = toZonedDateTime(instant)
        // DateTimeFormatter.format takes a java.time TemporalAccessor, hence the conversion from
        // A_2.
        val javaDateTime = toJavaDateTime(zonedTime)
        // The device's default locale is used here, so names follow the device language, unlike
        // the London provider.
        return DateTimeFormatter.ofPattern(format, Locale.getDefault()).format(javaDateTime)
    }
}
