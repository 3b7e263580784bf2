// Stand-in for androidx Lifecycle and SavedStateHandle internals under the scrambled names decompiled app/app/shared/SharedHelpers.kt gives them: p_2 Lifecycle.State, q_2 a Lifecycle, l the observer that schedules a registry's recreation once STARTED, V_2 SavedStateHandleController, X_2 SavedStateHandle's factory, c0_2 a ViewModel's tag bag, x_2 LifecycleOwner.
package androidx.lifecycle

import android.os.Bundle
import savedstate.StateRegistry

typealias x_2 = LifecycleOwner

/** Lifecycle.State, in the real order (compareTo gives "at least"). */
enum class p_2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** A lifecycle: [b] is its current state, [a] adds an observer. */
class q_2(val lifecycle: Lifecycle) {
    fun b(): p_2 = p_2.valueOf(lifecycle.currentState.name)

    fun a(observer: LifecycleObserver) = lifecycle.addObserver(observer)
}

/** Waits for ON_START, then stops observing and schedules the registry's recreation. */
class l(private val lifecycle: q_2, private val callback: StateRegistry) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            lifecycle.lifecycle.removeObserver(this)
            callback.scheduleRecreation()
        }
    }
}

/** SavedStateHandle under its factory name: [a] builds one from restored state and defaults. */
class X_2(val handle: SavedStateHandle) {
    companion object {
        @JvmStatic
        fun a(restoredState: Bundle?, defaultState: Bundle?): X_2 = X_2(SavedStateHandle.createHandle(restoredState, defaultState))
    }
}

/** Keeps a handle under [key]; [b] attaches it (once) to the registry, [c] tells it is attached. */
class V_2(val key: String, val handle: X_2) {
    var c: Boolean = false
        private set

    fun b(lifecycle: q_2, registry: StateRegistry) {
        check(!c) { "Already attached to lifecycleOwner" }
        c = true
        registry.registerSavedStateProvider(key) { handle.handle.savedStateProvider().saveState() }
    }
}

/** A ViewModel's tags: [r] reads the one kept under a key. */
class c0_2 {
    private val tags = HashMap<String, Any>()

    fun r(key: String): Any? = synchronized(tags) { tags[key] }

    fun setTag(key: String, value: Any) = synchronized(tags) { tags.getOrPut(key) { value } }
}
