package app.layout.badge

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

class EndSpacingConstraint(
    val anchor: ConstrainedLayoutReference,
) : (Any?) -> Unit {
    /**
     * Links the end to the anchor's start with an 8f margin.
     */
    override fun invoke(scope: Any?) {
        val constraintScope = scope as ConstrainScope
        constraintScope.end.linkTo(anchor.start, 8.dp)
    }
}
