/*
 * Replays a composable render call when the runtime invokes it. It passes the captured modifier,
 * stroke width, color and flags back into EdgeRenderer.render with a recomputed changed mask.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposableParamsLambda(
    val renderer: EdgeRenderer,
    val modifier: Modifier,
    val strokeWidth: Float,
    val color: Long,
    val changedFlags: Int,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of changedFlags is forced on before the mask is normalized, and the incoming
        // changed argument is ignored.
        val bits = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        val currentModifier = this.modifier
        val paramFlags = this.flags
        renderer.render(currentModifier, strokeWidth, color, composer, bits, paramFlags)
    }
}
