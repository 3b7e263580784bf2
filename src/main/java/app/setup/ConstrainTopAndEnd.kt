/*
 * Constraint block that places a composable 104dp below a horizontal anchor and centers it
 * horizontally over the side reference.
 */
package app.setup

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainTopAndEnd(
    private val sideReference: ConstrainedLayoutReference,
    private val topReference: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topReference, margin = 104.dp)
        scope.end.linkTo(sideReference.end)
        // Linking both start and end to the reference's edges centers the composable over it
        // rather than aligning one side.
        scope.start.linkTo(sideReference.start)
    }
}
