package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as f_2
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor as i_2

class ConstrainToTopAnchor(
    val anchor: i_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // This targets the start like the start variant, but passes 8dp instead of no margin.
        scope.start.linkTo(anchor, 8.dp)
        return Unit
    }
}
