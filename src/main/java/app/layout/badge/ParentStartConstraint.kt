package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as ConstraintDimension
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import androidx.compose.ui.unit.dp

class ParentStartConstraint(
    val anchor: ConstraintDimension,
) : (Any?) -> Unit {
    /**
     * Links the scope's start to anchor with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstraintScope
        constraintScope.start.linkTo(anchor, 8.dp)
    }
}
