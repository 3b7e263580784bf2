// Stand-in for androidx SavedStateRegistry under the name decompiled app/app/shared/SharedHelpers.kt gives it: restored state by key, saved-state providers, and the recreation hook, all passed to the real registry.
package savedstate

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class StateRegistry(val registry: SavedStateRegistry) {
    fun consumeRestoredState(key: String): Bundle? = registry.consumeRestoredStateForKey(key)

    fun registerSavedStateProvider(key: String, provider: () -> Bundle) =
        registry.registerSavedStateProvider(key, SavedStateRegistry.SavedStateProvider(provider))

    /** Asks the registry to rebuild saved-state controllers when its owner is recreated. */
    fun scheduleRecreation() = registry.runOnNextRecreation(OnRecreation::class.java)

    class OnRecreation : SavedStateRegistry.AutoRecreated {
        override fun onRecreated(owner: SavedStateRegistryOwner) = Unit
    }
}
