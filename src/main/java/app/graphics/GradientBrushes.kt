package app.graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brushes for the app's gradient backgrounds. */
object GradientBrushes {
    /** A gradient through [colors], top to bottom (app.compose.ConfigLambda(7) fills a rect with it). */
    fun fromColors(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
