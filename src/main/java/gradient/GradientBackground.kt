package gradient

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.background.GradientDirection
import app.ui.gradientBackground as angledGradientBackground

/**
 * A gradient of [colors] along [direction], turned by [angle] degrees more, as app.ui's
 * gradientBackground draws it ([useAsCssAngle] is its flag), clipped to [shape] when one is given.
 */
fun Modifier.gradientBackground(
    colors: List<Color>,
    direction: GradientDirection,
    angle: Float,
    useAsCssAngle: Boolean,
    shape: Shape?,
): Modifier {
    val baseAngle = when (direction) {
        GradientDirection.HORIZONTAL -> if (useAsCssAngle) 90f else 0f
        GradientDirection.VERTICAL -> if (useAsCssAngle) 180f else 90f
        GradientDirection.DIAGONAL -> if (useAsCssAngle) 135f else 45f
    }
    val clipped = if (shape != null) clip(shape) else this
    return clipped.angledGradientBackground(colors, baseAngle + angle, useAsCssAngle)
}
