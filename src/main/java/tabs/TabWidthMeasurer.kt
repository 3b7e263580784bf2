/*
 * Acts as an untyped layout measure function whose three arguments must be a MeasureScope, a
 * Measurable and Constraints, or the casts throw ClassCastException.
 */
package tabs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import network.PlacementBlock

// Measures the content once, optionally records its width in dp, then places it as measured.
class TabWidthMeasurer(
    val density: Float,
    val widthState: MutableState<Dp>,
    val measureWidth: Boolean
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        measurable: Any?,
        constraints: Any?
    ): Any? {
        val measureScope = scope as MeasureScope
        val measured = measurable as Measurable
        val limits = constraints as Constraints
        val placeable = measured.measure(limits)
        if (measureWidth) {
            // Converts pixels to dp, so 300 px at density 2.0 becomes 150 dp; each measure pass
            // overwrites the previous value.
            widthState.value = Dp(placeable.width / density)
        }
        return measureScope.layout(placeable.width, placeable.height, emptyMap(), PlacementBlock(placeable, 6))
    }
}
