package gradient

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The brush of a gradient title: the colours run left to right across the drawn area. */
fun gradientBrush(colors: List<Color>): Brush = Brush.horizontalGradient(colors)
