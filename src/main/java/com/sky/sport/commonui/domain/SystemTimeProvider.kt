/*
 * Production TimeProvider that reads the live system clock and formats epoch milliseconds with the
 * device's default locale and time zone.
 */
package com.sky.sport.commonui.domain

import com.sky.sport.common.data.TimeProvider
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

class SystemTimeProvider : TimeProvider {
    /**
     * Locale and zone are read on each call, so output follows changes to device settings; an
     * invalid pattern throws IllegalArgumentException.
     */
    override fun formatterTimeZone(formatDate: String, millisecond: Long): String {
        val instant = Instant.fromEpochMilliseconds(millisecond)
        return DateTimeFormatter
            .ofPattern(formatDate, Locale.getDefault())
            .format(instant.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime())
    }

    // The system clock cannot be overridden, so setting is ignored.
    override var now: Instant
        get() = Clock.System.now()
        set(now) {}
}
