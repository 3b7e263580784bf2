/*
 * Turns Activity picture-in-picture mode changes into PipState values for a callback, reading a
 * captured state to decide whether leaving picture-in-picture counts as a restore.
 */
package app.effects

import androidx.core.app.PictureInPictureModeChangedInfo

import androidx.compose.runtime.MutableState

// Maps picture-in-picture mode changes to STARTED / RESTORED events.
class PipModeListener : androidx.core.util.Consumer<PictureInPictureModeChangedInfo> {

    /**
     * Called only with STARTED or RESTORED, never with CLOSED.
     */
    val owner: (Any?) -> Any?
    val state: MutableState<Any?>

    constructor(owner: (Any?) -> Any?, state: MutableState<Any?>) {
        this.owner = owner
        this.state = state
    }

    override fun accept(value: PictureInPictureModeChangedInfo) {
        val callback = this.owner
        val lastState = this.state
        // Entering picture-in-picture always reports STARTED. Leaving reports RESTORED unless
        // state already holds CLOSED, in which case nothing is sent; state is read here but never
        // written.
        if (value.isInPictureInPictureMode) {
            callback.invoke(PipState.STARTED)
        } else if (lastState.value != PipState.CLOSED) {
            callback.invoke(PipState.RESTORED)
        }
    }
}
