package controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.state3.BooleanStateGate
import viewstate.PlayerLayout

/**
 * Keeps [gate]'s flag equal to [enabled] for [layout]: set when enabled, reset otherwise. The
 * player screen passes whether a stream hides the controls.
 */
@Composable
fun PlayerControlsEffect(layout: PlayerLayout, gate: BooleanStateGate, enabled: Boolean) {
    LaunchedEffect(layout, gate, enabled) {
        if (enabled) gate.flag.value = true else gate.reset()
    }
}
