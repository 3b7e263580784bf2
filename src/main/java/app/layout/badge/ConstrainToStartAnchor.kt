package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

class ConstrainToStartAnchor(
    val anchor: VerticalAnchor,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as ConstrainScope
        // Links the start to the anchor with no margin. The top variant passes 8dp instead.
        scope.start.linkTo(anchor)
        return Unit
    }
}
