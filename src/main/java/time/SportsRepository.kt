package time

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime

/** A clock in one zone: the current instant, an instant's wall-clock time, and epoch milliseconds formatted. */
interface SportsRepository {
    fun now(): Instant

    fun toZonedDateTime(instant: Instant): LocalDateTime

    fun formatTime(instantMillis: Long, format: String): String
}
