package orientation

import androidx.lifecycle.Lifecycle

/** Follows the screen's lifecycle to apply or release its orientation. */
fun interface OrientationObserver {
    fun onLifecycleEvent(event: Lifecycle.Event)
}
