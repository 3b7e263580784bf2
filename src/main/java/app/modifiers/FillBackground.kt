/*
 * Turns a BackgroundFill into a background modifier clipped to a rounded shape. A solid fill
 * paints one colour. A gradient fill runs from its start colour to its end colour, and its
 * direction picks the brush.
 */
package app.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.background.BackgroundFill
import app.background.GradientDirection
import app.background.GradientFill
import app.background.SolidFill

/** Fills the background with fill, its corners rounded by cornerRadius dp. */
fun Modifier.fillBackground(fill: BackgroundFill, cornerRadius: Int): Modifier {
    val shape = RoundedCornerShape(cornerRadius.dp)
    return when (fill) {
        is SolidFill -> background(Color(fill.color), shape)
        is GradientFill -> {
            val colors = listOf(Color(fill.start), Color(fill.end))
            val brush = when (fill.direction) {
                GradientDirection.HORIZONTAL -> Brush.horizontalGradient(colors)
                GradientDirection.VERTICAL -> Brush.verticalGradient(colors)
                // An Offset.Infinite end point resolves to the bottom-right corner of the drawn
                // area, so the diagonal gradient runs from the top-left to the bottom-right.
                GradientDirection.DIAGONAL -> Brush.linearGradient(colors, Offset.Zero, Offset.Infinite)
            }
            background(brush, shape)
        }
    }
}
