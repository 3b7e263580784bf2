package app.video.tracking

import androidx.lifecycle.e_2
import androidx.lifecycle.x_2

class StreamingLifecycleObserver(
    val tracker: StreamingTracker
) : e_2 {

    var stopped = false

    override fun onStop(owner: x_2) { stopped = true }

    override fun f(owner: x_2) {
        // This acts only after onStop. The flag is cleared first, so a repeat call without a new
        // stop sends nothing.
        if (!stopped) return
        stopped = false
        val t = tracker
        if (!t.streamingIxreNo.isEnabled) return
        val action = StreamingStartAction(t, true, 0)
        val events = t.sentEvents
        events.removeIf { it != "trackVideoStart" }
        if (!events.contains("trackVideoStart")) {
            events.add("trackVideoStart")
            action.invoke()
        }
    }
}
