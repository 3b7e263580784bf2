/*
 * Turns one EffectArea into an Effect for EffectDrawer, and returns null when the area has no
 * bounds so that mapNotNull drops it. The outline path comes from pathPool() and belongs to the
 * Effect until EffectDrawer's next update releases it.
 */
package app.effects2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class EffectFactory(
    private val offset: Offset,
    private val defaultStyle: EffectStyle,
    private val drawer: EffectDrawer,
    private val layoutDirection: LayoutDirection,
    private val density: Density,
) : Function1<EffectArea, Effect?> {
    override operator fun invoke(area: EffectArea): Effect? {
        val bounds = area.calculateBounds(offset) ?: return null

        val style = resolveStyle(defaultStyle, area.style.value)
        val path = pathPool().asPath().apply {
            addOutline(area.shape.value.createOutline(bounds.size, layoutDirection, density))
        }

        // Larger blur radii make the tint more opaque, capped at full opacity
        val factor = style.blurRadius / 72f + 1
        val tint = style.tint
        // For blurRadius 36 the factor is 1.5, so an alpha of 0.5 becomes 0.75; at 72 the factor
        // is 2, and an alpha of 0.6 is capped at 1.
        val boostedTint = tint.copy(alpha = (tint.alpha * factor).coerceAtMost(1f))

        return Effect(boostedTint, bounds, path)
    }
}
