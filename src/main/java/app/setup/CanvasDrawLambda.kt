/*
 * Draws a circle in the given color, centered in the drawing area, with a radius of four times the
 * width.
 */
package app.setup

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDrawLambda(
    private val width: Float,
    private val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(Canvas: DrawScope) {
        // The center is left at DrawScope's default, its middle; for example, a width of 2 gives a
        // radius of 8.
        Canvas.drawCircle(
            color = color,
            radius = width * 4,
        )
    }
}
