package timing

import lifecycle.LifecycleOwner

/** Runs [startable] while its lifecycle owner is active: started when it becomes active, stopped when it is no longer. */
class StartableAdapter(val startable: Startable) : LifecycleOwner.Listener {
    override fun onActiveChanged(active: Boolean) {
        if (active) startable.start() else startable.stop()
    }
}
