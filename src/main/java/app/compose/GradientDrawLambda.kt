/*
 * Fills the draw area with a linear gradient of the given colors. When withGradient is false, the
 * gradient runs along angle through the center, with start and end kept inside the area. Otherwise
 * it uses the brush's default top-left to bottom-right direction.
 */
package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GradientDrawLambda(
    val angle: Float,
    val withGradient: Boolean,
    val colors: List<Color>
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val radians = angle / 180f * PI
            val nx = cos(radians).toFloat()
            val ny = sin(radians).toFloat()

            // half of the diagonal, so the gradient covers the whole area at any angle
            val distance = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
            val offset = center + Offset(nx * distance, ny * distance)
            // Keeps the end point inside the area and flips y, since screen y grows downward. For
            // example, angle 0 on a 100x100 area gives distance ≈70.7 and offset (120.7, 50),
            // which is clamped to (100, 50).
            val clampedOffset = Offset(
                min(offset.x.coerceAtLeast(0f), size.width),
                size.height - min(offset.y.coerceAtLeast(0f), size.height)
            )

            when {
                !withGradient -> {
                    // The start point mirrors the end point through the center, so in that example
                    // the gradient runs from (0, 50) to (100, 50).
                    val startOffset = Offset(size.width, size.height) - clampedOffset
                    drawRect(
                        brush = Brush.linearGradient(colors, start = startOffset, end = clampedOffset),
                        size = size
                    )
                }
                else -> {
                    drawRect(
                        brush = Brush.linearGradient(colors),
                        size = size
                    )
                }
            }
        }
    }
}
