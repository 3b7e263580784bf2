/*
 * Forwards each AndroidX lifecycle callback of its owner to the given Brightcove EventEmitter as a
 * named event, so components listening on that emitter can follow the host's lifecycle.
 */
package playerview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.brightcove.player.event.EventEmitter

class EventEmitterLifecycleObserver(val emitter: EventEmitter) : DefaultLifecycleObserver {
    /**
     * The owner argument is ignored in every callback, and each event carries only its name.
     */
    override fun onCreate(owner: LifecycleOwner) {
        emitter.emit("activityCreated")
    }

    override fun onResume(owner: LifecycleOwner) {
        emitter.emit("activityResumed")
    }

    override fun onPause(owner: LifecycleOwner) {
        emitter.emit("activityPaused")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        emitter.emit("activityDestroyed")
    }

    override fun onStart(owner: LifecycleOwner) {
        emitter.emit("activityStarted")
    }

    override fun onStop(owner: LifecycleOwner) {
        emitter.emit("activityStopped")
    }
}
