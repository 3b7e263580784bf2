package app.effects

import androidx.core.app.PictureInPictureModeChangedInfo as d0_2

import androidx.compose.runtime.MutableState as a0_2

// Maps picture-in-picture mode changes to STARTED / RESTORED events.
class PipModeListener : androidx.core.util.Consumer<d0_2> {

    val owner: (Any?) -> Any?
    val state: a0_2<Any?>

    constructor(owner: (Any?) -> Any?, state: a0_2<Any?>) {
        this.owner = owner
        this.state = state
    }

    override fun accept(value: d0_2) {
        val info = value as d0_2
        val callback = this.owner
        val lastState = this.state
        // Entering PiP reports STARTED; leaving reports RESTORED unless the last state was CLOSED.
        if (info.isInPictureInPictureMode) {
            callback.invoke(PipState.STARTED)
        } else if (lastState.value != PipState.CLOSED) {
            callback.invoke(PipState.RESTORED)
        }
    }
}
