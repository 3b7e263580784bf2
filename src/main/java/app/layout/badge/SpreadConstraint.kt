/*
 * Constraint lambda that stretches an element across the space between two references, leaving a 4
 * dp gap on each side.
 */
package app.layout.badge

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class SpreadConstraint(
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstrainScope
        // fillToConstraints makes the width follow the links below, so a 100 dp gap between the
        // anchors yields 92 dp.
        constraintScope.width = Dimension.fillToConstraints
        val margin = 4f
        constraintScope.start.linkTo(startAnchor.end, margin.dp)
        constraintScope.end.linkTo(endAnchor.start, margin.dp)
    }
}
