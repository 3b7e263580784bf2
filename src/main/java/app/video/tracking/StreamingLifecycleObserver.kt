/*
 * Resends the streaming session start when the lifecycle comes back after a stop, marking it as
 * resumed. onStop sets stopped, and onStart clears it and runs a StreamingStartAction when the
 * tracker is enabled.
 */
package app.video.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StreamingLifecycleObserver(
    val tracker: StreamingTracker
) : DefaultLifecycleObserver {

    var stopped = false

    override fun onStop(owner: LifecycleOwner) { stopped = true }

    override fun onStart(owner: LifecycleOwner) {
        // An onStart with no onStop before it returns here, so only a restart resends.
        if (!stopped) return
        stopped = false
        val t = tracker
        if (!t.streamingIxreNo.isEnabled) return
        val action = StreamingStartAction(t, true, 0)
        val events = t.sentEvents
        // Other names are dropped first, so a start goes out after any other event but not twice
        // in a row.
        events.removeIf { it != "trackVideoStart" }
        if (!events.contains("trackVideoStart")) {
            events.add("trackVideoStart")
            action.invoke()
        }
    }
}
