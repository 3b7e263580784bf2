package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope

class ChainStartConstraint(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    /**
     * Links start to anchor, then top to ref's top and bottom to ref's bottom, all with zero
     * margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstrainScope
        constraintScope.start.linkTo(anchor)
        val ref = constraintScope.parent
        constraintScope.top.linkTo(ref.top)
        constraintScope.bottom.linkTo(ref.bottom)
    }
}
