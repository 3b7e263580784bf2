package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

class ConstrainToTopAnchor(
    val anchor: VerticalAnchor,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as ConstrainScope
        // This targets the start like the start variant, but passes 8dp instead of no margin.
        scope.start.linkTo(anchor, 8.dp)
        return Unit
    }
}
