package screen

import androidx.lifecycle.Lifecycle

/** Follows a screen's lifecycle (resume, pause...). */
fun interface ScreenLifecycleHandler {
    fun onLifecycleEvent(event: Lifecycle.Event)
}
