package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope

class ParentEndConstraint(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    /**
     * Links start to anchor with zero margin; scope must be ConstrainScope.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstrainScope
        constraintScope.start.linkTo(anchor)
    }
}
