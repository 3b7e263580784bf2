package app.layout.badge

import work.impl.ConstraintSetter
import constraint.ConstraintAnchor
import constraint.ConstraintScope

class ParentEndConstraint(
    val anchor: ConstraintAnchor,
) : (Any?) -> Unit {
    /**
     * Links start to anchor with zero margin; scope must be ConstraintScope.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        ConstraintSetter.linkTo(constraintScope.start, anchor, 0.0f, 6)
    }
}
