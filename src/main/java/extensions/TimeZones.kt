package extensions

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The instant's wall-clock date and time in [zone]. */
fun Instant.toZonedDateTime(zone: TimeZone): LocalDateTime = toLocalDateTime(zone)
