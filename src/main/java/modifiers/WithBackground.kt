package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import sport.common.domain.Color2
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SolidBackgroundColor

/**
 * Fills the background with a solid or gradient background colour; other kinds fill with their
 * main colour.
 */
fun Modifier.withBackground(backgroundColor: Color2): Modifier = when (backgroundColor) {
    is SolidBackgroundColor -> background(argb(backgroundColor.color))
    is GradientBackgroundColor -> background(
        Brush.linearGradient(listOf(argb(backgroundColor.startColor), argb(backgroundColor.endColor)))
    )
    else -> background(argb(backgroundColor.mainColor))
}

private fun argb(hex: String): Color = Color(android.graphics.Color.parseColor(hex))
