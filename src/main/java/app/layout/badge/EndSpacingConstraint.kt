package app.layout.badge

import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstraintRef
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import androidx.compose.ui.unit.dp

class EndSpacingConstraint(
    val anchor: ConstraintRef,
) : (Any?) -> Unit {
    /**
     * Links the end to the anchor's start with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        constraintScope.end.linkTo(anchor.start, 8.dp)
    }
}
