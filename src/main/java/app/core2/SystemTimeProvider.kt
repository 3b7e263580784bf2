package app.core2

import app.util.toJavaDateTime
import extensions.toZonedDateTime
import time.SportsRepository
import yn.A_2
import yn.D_2
import yn.t_2
import java.time.Clock
import java.time.format.DateTimeFormatter
import java.util.Locale

class SystemTimeProvider : SportsRepository {
    override fun now(): t_2 {
        // This always reads the live UTC clock; unlike LondonTimeProvider, there is no
        // fixed-instant override.
        return t_2(Clock.systemUTC().instant())
    }

    override fun toZonedDateTime(
        instant: t_2
    ): A_2 {
        return instant.toZonedDateTime(D_2.a())
    }

    override fun formatTime(instantMillis: Long, format: String): String {
        val instant = t_2(java.time.Instant.ofEpochMilli(instantMillis))
        val zonedTime = toZonedDateTime(instant)
        // DateTimeFormatter.format takes a java.time TemporalAccessor, hence the conversion from
        // A_2.
        val javaDateTime = toJavaDateTime(zonedTime)
        // The device's default locale is used here, so names follow the device language, unlike
        // the London provider.
        return DateTimeFormatter.ofPattern(format, Locale.getDefault()).format(javaDateTime)
    }
}
