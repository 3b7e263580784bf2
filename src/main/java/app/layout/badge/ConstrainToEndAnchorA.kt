package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToEndAnchorA(
    val anchor: ConstrainedLayoutReference,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as ConstrainScope
        // Links the end to anchor.start with 8dp. Variants A to E share this body.
        scope.end.linkTo(anchor.start, 8.dp)
        return Unit
    }
}
