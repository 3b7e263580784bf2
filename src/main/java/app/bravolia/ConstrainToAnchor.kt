/*
 * Supplies a constrain block that links an element's start edge directly to a vertical anchor,
 * with no margin.
 */
package app.bravolia

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainToAnchor(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(anchor)
    }
}
