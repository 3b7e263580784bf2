/*
 * Checks the content description LiveTVChannelListAccessibilityUtils sets on a time-remaining
 * view: "5m", minutes only, is spelled out as "5 minutes remaining", while "1h 5m", with hours,
 * stays as written.
 */
package com.welravel.sdc

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.koin.core.context.stopKoin
import com.welravel.sdc.streaming.data.model.LinearChannel
import com.welravel.sdc.streaming.tvchannellist.LiveTVChannelListAccessibilityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveTVChannelListAccessibilityUtilsTest {
    @After fun stop() { stopKoin() }

    /**
     * Shared by both tests; its remaining time, "1h 5m", matches the text of the second test's
     * view.
     */
    private val channel = LinearChannel.Builder.channelIdAndIndex("ch1", 0)
        .nowEventTimeRemaining("1h 5m").nextEventStartEndTime("20:00 - 22:00").build()

    @Test fun minutesOnlyTimeIsSpelledOut() {
        val view = TextView(RuntimeEnvironment.getApplication())
        view.text = "5m"
        LiveTVChannelListAccessibilityUtils().setTimeRemainingContentDescription(view, true, channel)
        assertEquals("5 minutes remaining", view.contentDescription.toString())
    }

    @Test fun hoursKeepTheChannelText() {
        val view = TextView(RuntimeEnvironment.getApplication())
        view.text = "1h 5m"
        LiveTVChannelListAccessibilityUtils().setTimeRemainingContentDescription(view, true, channel)
        // View and channel both hold "1h 5m", so this shows that the text is kept, not which of
        // the two it came from.
        assertEquals("1h 5m", view.contentDescription.toString())
    }
}
