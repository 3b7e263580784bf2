/*
 * Formats ISO instants into a short local clock time with LocalMatchTime. The default zone and
 * locale are pinned to London and UK for the test and restored afterwards.
 */
package com.sky.sport.common.utils

import com.sky.sport.commonui.domain.SystemTimeProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

class LocalMatchTimeTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before fun london() { TimeZone.setDefault(TimeZone.getTimeZone("Europe/London")); Locale.setDefault(Locale.UK) }
    @After fun restore() { TimeZone.setDefault(zone); Locale.setDefault(locale) }

    @Test fun startTimeIsFormattedInLocalTimeOrFallsBackToTbd() {
        val time = LocalMatchTime(SystemTimeProvider())
        // These instants fall in British Summer Time, one hour ahead of UTC, so 15:00Z reads 4pm.
        // Whole hours drop the minutes, and other times use a dot, as in 4.30pm.
        assertEquals("4pm", time.getLocalMatchTime("2024-05-01T15:00:00Z", "TBD"))
        assertEquals("4.30pm", time.getLocalMatchTime("2024-05-01T15:30:00Z", "TBD"))
        // Text that does not parse returns the fallback argument unchanged.
        assertEquals("TBD", time.getLocalMatchTime("not a time", "TBD"))
    }
}
