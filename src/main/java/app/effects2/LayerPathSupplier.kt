/*
 * Supplies a layer's clip path for index 0 and its base path for any other index. Before
 * returning, it calls the helper's updatePaths with the draw scope's layout direction and density
 * whenever layer.needsUpdate is set. Callers can therefore read the path without rebuilding it
 * themselves.
 */
package app.effects2

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import work.impl.LayerHelper

class LayerPathSupplier(
    private val helper: LayerHelper,
    private val layer: EffectLayer,
    private val scope: ContentDrawScope,
    private val index: Int,
) : Function0<Path?> {
    override fun invoke() = when (index) {
        0 -> {
            val drawContext = scope.drawContext
            val density = drawContext.density
            val layoutDirection = scope.layoutDirection

            if (layer.needsUpdate) {
                with(helper) {
                    layer.updatePaths(layoutDirection, density)
                }
            }

            layer.clipPath
        }

        else -> {
            val drawContext = scope.drawContext
            val density = drawContext.density
            val layoutDirection = scope.layoutDirection

            if (layer.needsUpdate) {
                with(helper) {
                    layer.updatePaths(layoutDirection, density)
                }
            }

            layer.basePath
        }
    }
}
