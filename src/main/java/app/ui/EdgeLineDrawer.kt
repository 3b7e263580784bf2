/*
 * Draws one line along an edge of a DrawScope, in the color unpacked from the Long. Kind 0 gives a
 * horizontal line across the full width, and any other kind gives a vertical line down the full
 * height.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class EdgeLineDrawer(val offset: Float, val kind: Int, val color: Long) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            // horizontal line across the full width
            val drawScope = p1 as DrawScope
            // offset serves as the stroke width and, halved, as the line's center, so the stroke
            // covers exactly 0 to offset. For example, 2 dp at density 2 gives a 4 px stroke
            // centered at 2 px, which fills pixels 0 to 4 along the top edge.
            val strokeWidth = drawScope.run { Dp(offset).toPx() }
            val centerY = drawScope.run { Dp(offset).toPx() } / 2f
            val width = drawScope.size.width
            drawScope.drawLine(Color(color.toULong()), Offset(0f, centerY), Offset(width, drawScope.run { Dp(offset).toPx() } / 2f), strokeWidth)
        } else {
            // vertical line across the full height
            val drawScope = p1 as DrawScope
            // The same geometry on the x axis makes the stroke fill the band from the left edge
            // out to offset.
            val strokeWidth = drawScope.run { Dp(offset).toPx() }
            val centerX = drawScope.run { Dp(offset).toPx() } / 2f
            val height = drawScope.size.height
            drawScope.drawLine(Color(color.toULong()), Offset(centerX, 0f), Offset(drawScope.run { Dp(offset).toPx() } / 2f, height), strokeWidth)
        }
    }
}
