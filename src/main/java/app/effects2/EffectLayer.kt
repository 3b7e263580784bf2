/*
 * Holds the mutable drawing state for one EffectArea, including a RenderNode created when the
 * layer is constructed.
 */
package app.effects2

import android.graphics.RenderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import rendering.RenderNodes

class EffectLayer(
    val area: EffectArea,
    val basePath: Path?,
    val clipPath: Path?,
) {
    val renderNode: RenderNode = RenderNodes.create()
    var bounds: Rect = Rect.Zero
    var prevBounds: Rect = Rect.Zero
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var tint: Color = Color.Unspecified
    var paint: Shape = RectangleShape
    var isVisible: Boolean = true
    /**
     * Starts true, so the first LayerPathSupplier call runs updatePaths before it returns a path.
     */
    var needsUpdate: Boolean = true
    var isAttached: Boolean = true
}
