/*
 * Applies one of three constraint sets to a ConstrainScope, all tied to one vertical anchor:
 * variant 0 puts the end on the anchor, variant 1 puts the start on it, and any other variant
 * links both start and end to it and its top and bottom to the parent.
 */
package app.settings

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class AnchorConstraintBlock(
    @JvmField val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstrainScope
                scope.end.linkTo(anchor)
            }
            1 -> {
                val scope = o as ConstrainScope
                scope.start.linkTo(anchor)
            }
            else -> {
                val scope = o as ConstrainScope
                // Linking start and end to the same anchor centres the item on that line.
                scope.start.linkTo(anchor)
                scope.end.linkTo(anchor)
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom)
                scope.top.linkTo(parent.top)
            }
        }
        return Unit
    }
}
