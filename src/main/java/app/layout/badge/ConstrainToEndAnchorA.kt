package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as f_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as g_2

class ConstrainToEndAnchorA(
    val anchor: g_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // Links the end to anchor.start with 8dp. Variants A to E share this body.
        scope.end.linkTo(anchor.start, 8.dp)
        return Unit
    }
}
