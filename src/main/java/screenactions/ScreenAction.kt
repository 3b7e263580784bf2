package screenactions

import androidx.compose.runtime.State
import viewstate.LayoutState
import viewstate.LayoutStateHolder

/**
 * Screen callbacks by kind. Kind 21 is the player's pause action: a clip shown full screen
 * ([state] true) leaves full screen, so the screen comes back in its regular layout.
 */
class ScreenAction(
    private val kind: Int,
    private val state: State<*>,
    private val holder: LayoutStateHolder,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> if (state.value == true) {
                val layoutState = holder as LayoutState
                layoutState.clipFlow.value = false
                layoutState.applyLayout()
            }
            else -> throw IllegalArgumentException("No screen action of kind $kind")
        }
    }
}
