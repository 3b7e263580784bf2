/*
 * Undoes what a Compose DisposableEffect set up. The three untyped constructor slots hold
 * different objects for each kind, and dispose casts them back according to kind. Callers must
 * therefore pass the objects in the positions their kind expects; OrientationEffect, for example,
 * passes the listener, the lock flow and the player state for kind 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package orientation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import contentview.ContentView
import events.FlagEvent
import handles.ContentHandle
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import observers.LifecycleListener
import player.PlayerState
import playercontrols.setFlag

/**
 * Kind 0 undoes the orientation listener, kind 1 finishes a dialog entry, other kinds detach a lifecycle observer.
 */
class OrientationDisposable(
    val orientationEventListener: Any?,
    val orientationFlow: Any?,
    val orientationState: Any?,
    val kind: Int,
) : DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            0 -> {
                // disable is called only when the listener can detect orientation, the same check
                // OrientationEffect makes before enabling it.
                val listener = orientationEventListener as OrientationListener
                if (listener.canDetectOrientation())
                    listener.disable()

                (orientationFlow as MutableStateFlow<Boolean>).update { false }
                (orientationState as PlayerState).setFlag(false)
            }
            // The navigator is told the entry's transition is complete before the entry is removed
            // from the shown list.
            1 -> {
                val entry = orientationFlow as NavBackStackEntry
                (orientationEventListener as DialogNavigator).onTransitionComplete(entry)
                (orientationState as SnapshotStateList<NavBackStackEntry>).remove(entry)
            }
            else -> {
                (orientationEventListener as LifecycleOwner).lifecycle
                    .removeObserver(orientationFlow as LifecycleListener)
                // The handle is read from the ref when dispose runs, so it reflects whatever was
                // last stored there; a null handle or a null host skips the FlagEvent.
                val handle = (orientationState as Ref.ObjectRef<*>).element as ContentHandle?
                if (handle != null) {
                    val host = (handle.content as ContentView).host
                    if (host != null) {
                        host.viewModel.events.dispatch(FlagEvent(true))
                    }
                }
            }
        }
    }

}
