package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as ConstraintDimension
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope

class ChainStartConstraint(
    val anchor: ConstraintDimension,
) : (Any?) -> Unit {
    /**
     * Links start to anchor, then top to ref's top and bottom to ref's bottom, all with zero
     * margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        constraintScope.start.linkTo(anchor)
        val ref = constraintScope.parent
        constraintScope.top.linkTo(ref.top)
        constraintScope.bottom.linkTo(ref.bottom)
    }
}
