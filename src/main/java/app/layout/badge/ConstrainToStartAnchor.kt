package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as f_2
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as i_2

class ConstrainToStartAnchor(
    val anchor: i_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // Links the start to the anchor with no margin. The top variant passes 8dp instead.
        scope.start.linkTo(anchor)
        return Unit
    }
}
