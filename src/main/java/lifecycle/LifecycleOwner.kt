package lifecycle

/** Whether its owner (the app in the foreground, a screen shown) is active; tells its listeners of each change. */
class LifecycleOwner(isActive: Boolean = false) {
    fun interface Listener {
        fun onActiveChanged(active: Boolean)
    }

    private val listeners = mutableListOf<Listener>()

    var isActive: Boolean = isActive
        set(value) {
            if (field == value) return
            field = value
            listeners.toList().forEach { it.onActiveChanged(value) }
        }

    fun addListener(listener: Listener) {
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }
}
