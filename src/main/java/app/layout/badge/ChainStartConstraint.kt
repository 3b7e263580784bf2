package app.layout.badge

import work.impl.ConstraintSetter
import constraint.ConstraintDimension
import constraint.ConstraintScope
import linking.ConstraintLinker

class ChainStartConstraint(
    val anchor: ConstraintDimension,
) : (Any?) -> Unit {
    /**
     * Links width to anchor, then start to ref's start and end to ref's end, all with zero
     * margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        ConstraintLinker.linkTo(constraintScope.width, anchor, 0.0f, 6)
        val ref = constraintScope.ref
        ConstraintSetter.linkTo(constraintScope.start, ref.start, 0.0f, 6)
        ConstraintSetter.linkTo(constraintScope.end, ref.end, 0.0f, 6)
    }
}
