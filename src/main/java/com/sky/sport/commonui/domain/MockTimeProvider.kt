/*
 * Test TimeProvider whose current time can be pinned, while formatting always uses English and
 * London time so output does not depend on device settings.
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

class MockTimeProvider(
    now: Instant? = null
) : TimeProvider {
    /**
     * Null means no fixed time; it starts from the constructor argument.
     */
    private var mockNow: Instant? = now

    /**
     * The pattern is parsed on every call, so an invalid pattern throws IllegalArgumentException
     * here.
     */
    override fun formatterTimeZone(formatDate: String, millisecond: Long): String {
        val instant = Instant.fromEpochMilliseconds(millisecond)
        return DateTimeFormatter
            .ofPattern(formatDate, Locale.ENGLISH)
            .format(instant.toLocalDateTime(TimeZone.of("Europe/London")).toJavaLocalDateTime())
    }

    // Falls back to the real clock until a fixed time has been set.
    override var now: Instant
        get() = mockNow ?: Clock.System.now()
        set(now) { mockNow = now }
}
