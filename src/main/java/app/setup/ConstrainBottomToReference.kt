/*
 * Constraint block that pins a composable's top edge 36dp below a given horizontal anchor and sets
 * no other edges.
 */
package app.setup

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainBottomToReference(
    private val reference: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference, margin = 36.dp)
    }
}
