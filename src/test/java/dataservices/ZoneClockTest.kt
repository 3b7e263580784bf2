/*
 * Checks that LondonTimeProvider answers now() with the global fixedInstant and formats epoch
 * times in London's zone.
 */
package dataservices

import app.core2.LondonTimeProvider
import app.core2.fixedInstant
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ZoneClockTest {
    /**
     * fixedInstant is global state, so clearing it keeps it from leaking into other tests.
     */
    @After fun reset() { fixedInstant = null }

    @Test fun londonClockFollowsSummerTimeAndAnswersTheFixedInstant() {
        fixedInstant = Instant.parse("2024-07-01T12:00:00Z")
        val clock = LondonTimeProvider()
        assertEquals(Instant.parse("2024-07-01T12:00:00Z"), clock.now())
        // 1 July 2024 11:00 UTC is 12:00 in London (BST); 1 January is GMT.
        assertEquals("12:00 Monday", clock.formatTime(Instant.parse("2024-07-01T11:00:00Z").toEpochMilliseconds(), "HH:mm EEEE"))
        assertEquals("11:00", clock.formatTime(Instant.parse("2024-01-01T11:00:00Z").toEpochMilliseconds(), "HH:mm"))
    }
}
