/*
 * When invoked, flips the boolean state and marks the ConstraintSet dirty in the same call.
 */
package app.layout.badge

import constraint.ConstraintSet
import runtime.MutableState

class ToggleStateAction(
    val toggleState: MutableState<Boolean>,
    val stateHolder: ConstraintSet,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        toggleState.value = !toggleState.value
        stateHolder.dirty = true
    }
}
