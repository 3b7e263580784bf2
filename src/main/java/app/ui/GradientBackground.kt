package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a linear gradient of [colors] behind the content along [angle] degrees. With
 * [useAsCssAngle] the angle reads as in CSS (0 points up, 90 right, 180 down); otherwise 0 points
 * right and angles turn clockwise on screen. As in CSS, the gradient line is long enough for the
 * corners to take the first and last colours.
 */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float, useAsCssAngle: Boolean = false): Modifier = drawBehind {
    val radians = Math.toRadians((if (useAsCssAngle) angle - 90f else angle).toDouble())
    val direction = Offset(cos(radians).toFloat(), sin(radians).toFloat())
    val half = (abs(size.width * direction.x) + abs(size.height * direction.y)) / 2f
    drawRect(Brush.linearGradient(colors, start = center - direction * half, end = center + direction * half))
}
