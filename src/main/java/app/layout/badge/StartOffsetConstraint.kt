package app.layout.badge

import constraint.ConstraintRef
import constraint.ConstraintScope
import linking.ConstraintLinker

class StartOffsetConstraint(
    val anchor: ConstraintRef,
) : (Any?) -> Unit {
    /**
     * Links offsetAnchor to the anchor's start with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        ConstraintLinker.linkTo(constraintScope.offsetAnchor, anchor.start, 8f, 4)
    }
}
