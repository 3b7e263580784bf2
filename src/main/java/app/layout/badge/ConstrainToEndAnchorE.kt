package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToEndAnchorE(
    val anchor: ConstrainedLayoutReference,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as ConstrainScope
        // This is identical to ConstrainToEndAnchorA, linking the end to anchor.start with 8dp.
        scope.end.linkTo(anchor.start, 8.dp)
        return Unit
    }
}
