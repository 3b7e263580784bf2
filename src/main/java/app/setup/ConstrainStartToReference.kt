/*
 * Constraint block that aligns only a composable's start edge to a given vertical anchor, with no
 * margin.
 */
package app.setup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainStartToReference(
    private val startEdge: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startEdge)
    }
}
