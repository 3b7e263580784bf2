package app.effects

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/** The effect toggle its restart lambda (app/compose/flow/FlagAction's last kind) replays. */
object EffectToggle {
    /** A switch showing whether [state]'s effect is on; tapping it flips the effect while [enabled]. */
    @JvmStatic
    @Composable
    fun effectToggle(state: EffectState, enabled: Boolean) {
        Switch(checked = state.on, onCheckedChange = { state.toggle() }, enabled = enabled)
    }
}
