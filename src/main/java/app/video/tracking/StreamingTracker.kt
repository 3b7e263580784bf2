/*
 * Sends video play, complete and stop events to an Adobe MediaTracker created on first read of
 * trackerLazy, each only when streamingIxreNo is enabled. The methods here and
 * StreamingLifecycleObserver keep sentEvents to at most one name and check it to drop repeats.
 * streamingIxreNo is lateinit and must be set before any track call, or reading it throws.
 */
package app.video.tracking

import app.ixreno.CoreAdapterStreamingIxreNo
import com.adobe.marketing.mobile.MediaTracker
import java.util.ArrayList

class StreamingTracker(
    val trackerLazy: Lazy<MediaTracker>
) {
    val sentEvents = ArrayList<String>()
    lateinit var streamingIxreNo: CoreAdapterStreamingIxreNo

    /**
     * Two plays in a row send once, while a play after a start, complete or stop is sent again,
     * since those names are removed first.
     */
    fun trackPlay() {
        val p = streamingIxreNo
        if (p.isEnabled) {
            val events = sentEvents
            events.removeIf { it != "trackVideoPlayed" }
            if (!events.contains("trackVideoPlayed")) {
                events.add("trackVideoPlayed")
                trackerLazy.value.trackPlay()
            }
        }
    }

    fun trackComplete() {
        val p = streamingIxreNo
        if (p.isEnabled) {
            // Only the last sent event is remembered, so the same event is never sent twice in a row
            val events = sentEvents
            events.removeIf { it != "trackVideoCompleted" }
            if (!events.contains("trackVideoCompleted")) {
                events.add("trackVideoCompleted")
                trackerLazy.value.trackComplete()
            }
        }
    }

    fun trackStop() {
        val p = streamingIxreNo
        // The session end is sent only once PredicateRegistry.entries is empty.
        if (p.isEnabled && PredicateRegistry.entries.isEmpty()) {
            val events = sentEvents
            // When entries is non-empty, sentEvents is left untouched, so a later stop can still
            // be sent.
            events.removeIf { it != "trackVideoStopped" }
            if (!events.contains("trackVideoStopped")) {
                events.add("trackVideoStopped")
                trackerLazy.value.trackSessionEnd()
            }
        }
    }
}
