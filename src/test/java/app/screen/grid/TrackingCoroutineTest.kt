/*
 * Drives trackingCoroutine with a recording AnalyticsRepository whose track call can be made to
 * throw, so the events list shows the order of the send and the completion.
 */
package app.screen.grid

import analytics.Analytics
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.AnalyticsRepository

/** A screen's analytics request is sent, then the completion runs; a failed send skips it. */
class TrackingCoroutineTest {
    private class Recorder(private val fail: Boolean) : AnalyticsRepository {
        val events = mutableListOf<String>()
        override suspend fun track(request: Analytics) {
            events += "track ${request.contentList}"
            // The event is recorded before the throw, so the attempted send stays visible after
            // the failure.
            if (fail) throw IllegalStateException("offline")
        }
    }

    @Test fun sendsThenCompletes() = runBlocking {
        val repository = Recorder(fail = false)
        trackingCoroutine(repository, Analytics(contentList = "home")) { repository.events += "done" }
        assertEquals(listOf("track home", "done"), repository.events)
    }

    @Test fun aFailedSendSkipsTheCompletion() {
        val repository = Recorder(fail = true)
        // runCatching absorbs any exception thrown out of the call, so the test checks only the
        // recorded events.
        runCatching { runBlocking { trackingCoroutine(repository, Analytics(contentList = "home")) { repository.events += "done" } } }
        assertEquals(listOf("track home"), repository.events)
    }
}
