package com.welravel.features.videoexperience

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Passes the screen's pause, resume and destroy on to the player containers that asked to observe it.
 * Containers register as they are created; the screen registers its lifecycle once. Destroy lets the
 * containers go.
 */
object PlayerHolderLifecycleObserver : LifecycleEventObserver {
    private val containers = mutableSetOf<PlayerContainer>()

    fun observeLifecycle(container: PlayerContainer) {
        containers.add(container)
    }

    fun register(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> containers.toList().forEach { it.onPause() }
            Lifecycle.Event.ON_RESUME -> containers.toList().forEach { it.onResume() }
            Lifecycle.Event.ON_DESTROY -> {
                containers.toList().forEach { it.onDestroy() }
                containers.clear()
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
