package app.util

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A round dot of [diameter] in [color], drawn between two items of a line (e.g. before a time). */
@Composable
fun DividerDot(modifier: Modifier, diameter: Dp, color: Color) {
    Canvas(modifier) { drawCircle(color, radius = diameter.toPx() / 2) }
}
