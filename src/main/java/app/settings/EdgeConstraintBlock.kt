/*
 * Centres an item horizontally on a vertical anchor by linking both its start and end to it. It
 * then stacks the item against ref, with margin converted to dp. Variant 0 puts the item's bottom
 * on ref's top, placing it above ref. Any other variant puts its top on ref's bottom, placing it
 * below.
 */
package app.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class EdgeConstraintBlock(
    @JvmField val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    @JvmField val ref: ConstrainedLayoutReference,
    @JvmField val margin: Float,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstrainScope
                scope.start.linkTo(anchor)
                scope.end.linkTo(anchor)
                scope.bottom.linkTo(ref.top, margin.dp)
                return Unit
            }
            else -> {
                val scope = o as ConstrainScope
                scope.start.linkTo(anchor)
                scope.end.linkTo(anchor)
                scope.top.linkTo(ref.bottom, margin.dp)
                return Unit
            }
        }
    }
}
