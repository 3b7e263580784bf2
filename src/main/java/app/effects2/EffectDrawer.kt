/*
 * Rebuilds tinted path effects from a snapshot of the area registry and paints them over the
 * layout's content. update first returns every old path to pathPool(), and only then does
 * EffectFactory build the new list. A path taken from an older list may therefore already be reset
 * and reused by the time draw runs.
 */
package app.effects2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class EffectDrawer : FrameSerializer {
    var effects: List<Effect> = emptyList()

    override fun update(
        state: SizeProvider,
        defaultStyle: EffectStyle,
        offset: Offset,
        density: Density,
        layoutDirection: LayoutDirection,
    ): Boolean {
        effects.asSequence().map(Effect::path).forEach { pathPool().releasePath(it) }
        effects = state.areaRegistry.snapshot().areas.asSequence()
            .filter { it.isValid }
            .mapNotNull(EffectFactory(offset, defaultStyle, this, layoutDirection, density))
            .toList()

        return true
    }

    override fun draw(scope: ContentDrawScope) {
        with(scope) {
            drawContent()
            for (effect in effects) with(effect) {
                val topLeft = Offset(bounds.left, bounds.top)
                val x = topLeft.x
                val y = topLeft.y

                // Outlines are built at the origin with bounds.size, so each path is shifted to
                // its bounds' top-left corner and shifted back afterwards.
                drawContext.transform.translate(x, y)
                drawPath(path, tint)
                drawContext.transform.translate(-x, -y)
            }
        }
    }
}
