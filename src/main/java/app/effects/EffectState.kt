package app.effects

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether an effect is on; the effect toggle shows and flips it. */
class EffectState(on: Boolean = false) {
    var on by mutableStateOf(on)
        private set

    fun toggle() {
        on = !on
    }
}
