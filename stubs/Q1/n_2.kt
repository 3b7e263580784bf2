// Stand-in for a lifecycle observer of the app under a scrambled name whose body no file shows: hands each lifecycle event to the screen's handler and the orientation observer.
package Q1

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import orientation.OrientationObserver
import screen.ScreenLifecycleHandler

class n_2(val kind: Int, val handler: ScreenLifecycleHandler, val orientation: OrientationObserver) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        handler.onLifecycleEvent(event)
        orientation.onLifecycleEvent(event)
    }
}
