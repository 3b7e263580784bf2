package app.layout.badge

import constraint.ConstraintDimension
import constraint.ConstraintScope
import linking.ConstraintLinker

class ParentStartConstraint(
    val anchor: ConstraintDimension,
) : (Any?) -> Unit {
    /**
     * Links the scope's width to anchor with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        ConstraintLinker.linkTo(constraintScope.width, anchor, 8f, 4)
    }
}
