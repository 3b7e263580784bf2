package app.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as ConstraintAnchor
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstraintRef
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import kotlin.Function1 as Callback1
import kotlin.jvm.internal.Lambda

/**
 * Start and end both link to anchor with no margin. Only the vertical link depends on variant:
 * variant 0 links bottom to ref.top, any other links top to ref.bottom. margin applies to that
 * vertical link only.
 */
class EdgeConstraintBlock(
    @JvmField val anchor: ConstraintAnchor,
    @JvmField val ref: ConstraintRef,
    @JvmField val margin: Float,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Callback1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstraintScope
                scope.start.linkTo(anchor)
                scope.end.linkTo(anchor)
                scope.bottom.linkTo(ref.top, margin.dp)
                return Unit
            }
            else -> {
                val scope = o as ConstraintScope
                scope.start.linkTo(anchor)
                scope.end.linkTo(anchor)
                scope.top.linkTo(ref.bottom, margin.dp)
                return Unit
            }
        }
    }
}
