/*
 * Sends the first timed event for the sink's stream id, read when run executes. The millisecond
 * delay is truncated toward zero, so 1999 ms is sent as 1.
 */
package app.channel3

import analytics.TimedEventAnalytics as Analytics
import analytics.AnalyticsSink
import kotlin.time.Duration.Companion.milliseconds

class DelayedActionOne(
    private val source: Analytics,
    private val config: AnalyticsSink,
    private val timeoutMillis: Long
) {

    // The analytics call takes the delay in whole seconds.
    suspend fun run() {
        val streamId = config.streamId
        val duration = timeoutMillis.milliseconds

        source.sendFirstTimedEvent(streamId, duration.inWholeSeconds)
    }
}
