/*
 * Constraint block that centers a composable horizontally between the source reference's start and
 * end and pins its bottom to a horizontal anchor.
 */
package app.setup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainTopBottomAndStart(
    private val sourceReference: ConstrainedLayoutReference,
    private val bottomReference: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(sourceReference.start)
        scope.end.linkTo(sourceReference.end)
        // No top link is set, so the composable keeps its wrapped height and sits upward from the
        // anchor.
        scope.bottom.linkTo(bottomReference)
    }
}
