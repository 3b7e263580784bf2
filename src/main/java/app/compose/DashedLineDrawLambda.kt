/*
 * Outlines the whole draw area with a dashed stroke. dashLength, converted to pixels, sets the
 * stroke width, intervals give the on and off lengths, and the pattern starts 10 px into that
 * sequence.
 */
package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DashedLineDrawLambda(
    val dashLength: Dp,
    val color: Color,
    val intervals: FloatArray
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val dashPathEffect = Stroke(
                width = dashLength.toPx(),
                pathEffect = PathEffect.dashPathEffect(intervals, 10f)
            )

            drawRoundRect(
                color = color,
                style = dashPathEffect
            )
        }
    }
}
