/*
 * Constraint block that links only a composable's top edge to a horizontal anchor, with no margin.
 */
package app.setup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainToReference(
    private val reference: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference)
    }
}
