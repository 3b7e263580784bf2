/*
 * Bridges an Android Lifecycle to a composable: while in composition, an observer filters the
 * owner's events and calls the latest action. The observer is removed on dispose, or when the
 * owner or event changes and the effect restarts.
 */
package lifecycleeffects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Runs [action] each time [lifecycleOwner] (the composition's owner when null) sees [event]. */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, lifecycleOwner: LifecycleOwner?, action: () -> Unit) {
    val owner = lifecycleOwner ?: LocalLifecycleOwner.current
    // Lets the observer call the newest action without re-registering on every recomposition.
    val currentAction = rememberUpdatedState(action)
    DisposableEffect(owner, event) {
        val observer = LifecycleEventObserver { _, seen -> if (seen == event) currentAction.value() }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
