/*
 * Supplies a ConstraintLayout constrain block that pins an element's start edge to a given
 * vertical anchor with an 8 dp margin.
 */
package app.bravolia

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainBelowAnchor(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor, 8.dp)
    }
}
