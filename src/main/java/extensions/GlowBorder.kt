/*
 * Draws an outward glow as eight stroked copies of the shape's outline, each one ring further out
 * and fainter than the last.
 */
package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp

/**
 * A glow of [color] around [shape], [borderWidth] wide outside the bounds, fading outwards.
 * Drawn behind the content and not clipped.
 */
fun Modifier.glowBorder(borderWidth: Dp, color: Color, shape: Shape): Modifier = drawBehind {
    val width = borderWidth.toPx()
    val rings = 8
    val ring = width / rings
    for (i in 0 until rings) {
        // The half-ring offset centres each stroke so the rings tile the band without gaps; a
        // width of 8 px gives strokes covering 0–1, 1–2, … 7–8 px outside.
        val grow = ring * i + ring / 2
        val outline = shape.createOutline(Size(size.width + 2 * grow, size.height + 2 * grow), layoutDirection, this)
        translate(-grow, -grow) {
            // Alpha falls linearly, from the colour's full alpha on ring 0 to one eighth of it on
            // ring 7.
            drawOutline(outline, color.copy(alpha = color.alpha * (1f - i.toFloat() / rings)), style = Stroke(ring))
        }
    }
}
