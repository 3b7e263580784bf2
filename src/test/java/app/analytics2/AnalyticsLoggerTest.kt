/*
 * Checks that AnalyticsLogger writes to the crash handler's log and to Firebase analytics events
 * only when it is constructed with true, by comparing both lists before and after.
 */
package app.analytics2

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.junit.Assert.assertEquals
import org.junit.Test
import util.CoroutineUtils

class AnalyticsLoggerTest {
    @Test fun crashLogAndPlaybackEventOnlyWhenEnabled() {
        val crashLog = CoroutineUtils.instance().crashHandler.logs
        val events = Firebase.analytics.loggedEvents
        // Sizes are captured first because both lists are shared and may already hold entries from
        // earlier code.
        val (logsBefore, eventsBefore) = crashLog.size to events.size

        AnalyticsLogger(false).log("off")
        AnalyticsLogger(false).logVideoPlayback(null)
        assertEquals(logsBefore, crashLog.size)
        assertEquals(eventsBefore, events.size)

        AnalyticsLogger(true).log("player started")
        AnalyticsLogger(true).logVideoPlayback(null)
        // Crash log entries are pairs whose second part is the message; logVideoPlayback(null)
        // still logs an event named "video_playback".
        assertEquals("player started", crashLog.last().second)
        assertEquals("video_playback", events.last().first)
    }
}
