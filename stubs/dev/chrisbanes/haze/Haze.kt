// Stand-in for the Haze 0.x blur library (dev.chrisbanes.haze; Maven Central serves only its later, different API): the source keeps its style in the shared state, and each child draws that style's tint in its shape behind its content, without blurring.
package dev.chrisbanes.haze

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shared by the blurred source ([haze]) and the areas drawn over it ([hazeChild]). */
class HazeState {
    /** The style the source set; null until a source is composed. */
    var style: HazeStyle? by mutableStateOf(null)
}

data class HazeStyle(val tint: Color = Color.Unspecified, val blurRadius: Dp = HazeDefaults.blurRadius, val noiseFactor: Float = HazeDefaults.noiseFactor)

object HazeDefaults {
    val blurRadius: Dp = 20.dp
    const val noiseFactor: Float = 0.15f
}

/** Marks this content as the source children blur, with [style]. */
fun Modifier.haze(state: HazeState, style: HazeStyle = HazeStyle()): Modifier {
    state.style = style
    return this
}

/** Draws the source's tint in [shape] behind this content. */
fun Modifier.hazeChild(state: HazeState, shape: Shape): Modifier = drawBehind {
    val tint = state.style?.tint ?: return@drawBehind
    if (tint != Color.Unspecified) drawOutline(shape.createOutline(size, layoutDirection, this), tint)
}
