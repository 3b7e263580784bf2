package app.layout.badge

import constraint.ConstraintRef
import constraint.ConstraintScope
import constraint.ConstraintValue
import linking.ConstraintLinker

class SpreadConstraint(
    val startAnchor: ConstraintRef,
    val endAnchor: ConstraintRef,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        constraintScope.setDimension(ConstraintValue("spread"))
        // Both links share this margin, so changing it keeps the two gaps equal on each side.
        val margin = 4f
        ConstraintLinker.linkTo(constraintScope.width, startAnchor.end, margin, 4)
        ConstraintLinker.linkTo(constraintScope.offsetAnchor, endAnchor.start, margin, 4)
    }
}
