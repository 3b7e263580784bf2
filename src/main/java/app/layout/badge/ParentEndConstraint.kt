package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as ConstraintAnchor
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope

class ParentEndConstraint(
    val anchor: ConstraintAnchor,
) : (Any?) -> Unit {
    /**
     * Links start to anchor with zero margin; scope must be ConstraintScope.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        constraintScope.start.linkTo(anchor)
    }
}
