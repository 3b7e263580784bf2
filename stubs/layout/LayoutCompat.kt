// Stand-in for compose-foundation's Box/Column measure policies and Spacer under the names decompiled app/util2/AppHelpers.kt calls with an explicit composer.
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntSize
import runtime.invokeComposable

object Arrangement {
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}

object BoxKt {
    /** Children stacked on each other, each placed by [alignment] in the box (as big as its largest child). */
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        MeasurePolicy { measurables, constraints ->
            val childConstraints = if (propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
            // Unlike Compose's Box, a child's own align or matchParentSize modifier is ignored
            // here, so every child is placed by the box's alignment.
            val placeables = measurables.map { it.measure(childConstraints) }
            val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
            val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
            layout(width, height) {
                placeables.forEach { placeable ->
                    placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(width, height), layoutDirection))
                }
            }
        }

    @Suppress("UNUSED_PARAMETER")
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) {
        composer.invokeComposable { Spacer(modifier) }
    }
}

object LayoutPolicies {
    /** Children one under the other, arranged by [verticalArrangement], each placed across by [horizontalAlignment]. */
    @Suppress("UNUSED_PARAMETER")
    fun columnMeasurePolicy(
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
        // Unlike Compose's Column, weights, per-child alignment and arrangement spacing are
        // ignored in this height, and each child may take the full height instead of the room
        // left.
        val contentHeight = placeables.sumOf { it.height }
        val height = if (constraints.hasBoundedHeight) contentHeight.coerceIn(constraints.minHeight, constraints.maxHeight) else maxOf(constraints.minHeight, contentHeight)
        val positions = IntArray(placeables.size)
        with(verticalArrangement) { arrange(height, placeables.map { it.height }.toIntArray(), positions) }
        layout(width, height) {
            placeables.forEachIndexed { index, placeable ->
                placeable.place(horizontalAlignment.align(placeable.width, width, layoutDirection), positions[index])
            }
        }
    }
}
