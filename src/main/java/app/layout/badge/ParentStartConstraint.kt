package app.layout.badge

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class ParentStartConstraint(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    /**
     * Links the scope's start to anchor with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstrainScope
        constraintScope.start.linkTo(anchor, 8.dp)
    }
}
