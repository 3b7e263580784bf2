/*
 * Constraint block that puts a composable 8dp below the first reference and centers it between
 * that reference's start and end, then stretches it down to the second reference's top.
 */
package app.setup

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainSpread(
    private val firstReference: ConstrainedLayoutReference,
    private val secondReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(firstReference.bottom, margin = 8.dp)
        scope.end.linkTo(firstReference.end)
        scope.start.linkTo(firstReference.start)

        scope.bottom.linkTo(secondReference.top)
        // Without fillToConstraints, the height would wrap its content instead of spanning the gap
        // between the two vertical links.
        scope.height = Dimension.fillToConstraints
    }
}
