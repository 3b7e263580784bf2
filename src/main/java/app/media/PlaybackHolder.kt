package app.media

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The playback's controller and the dispatcher its events go out through. */
class PlaybackHolder(
    val controller: PlaybackControl = PlaybackControl(),
    val dispatcher: PlaybackDispatcher = PlaybackDispatcher(),
)

/** Whether the playback runs. */
class PlaybackControl {
    var isStarted: Boolean = false
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }
}

/**
 * Sends playback events to their [target], or to every collector of [events] when the target is
 * null.
 */
class PlaybackDispatcher {
    private val sent = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 16)
    val events: SharedFlow<Any> = sent.asSharedFlow()

    fun send(event: Any, target: ((Any) -> Unit)?) {
        if (target != null) target(event) else sent.tryEmit(event)
    }
}
