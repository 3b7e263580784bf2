package app.layout.badge

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as f_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as g_2

class ConstrainToEndAnchorD(
    val anchor: g_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // This is identical to ConstrainToEndAnchorA, linking the end to anchor.start with 8dp.
        scope.end.linkTo(anchor.start, 8.dp)
        return Unit
    }
}
