package navigation2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The home screen's navigation state: idle, or a [Start] modal to present. StateAccessor reads it
 * and resets it to [NavigationIdle] when the modal is closed.
 */
class StateHolder {
    @JvmField
    val state: MutableState<NavigationState> = mutableStateOf(NavigationIdle)
}
