package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import app.compose.GradientDrawLambda

/**
 * Draws a gradient of [colors] behind the content, as [GradientDrawLambda] draws it: with
 * [withGradient] from top-left to bottom-right, otherwise along [angle] degrees (positive angles up).
 */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float, withGradient: Boolean = false): Modifier =
    drawBehind(GradientDrawLambda(angle, withGradient, colors))
