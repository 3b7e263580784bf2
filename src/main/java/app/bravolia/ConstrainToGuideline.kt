/*
 * Supplies a constrain block that links an element's top edge to a horizontal anchor, such as a
 * guideline, with no margin.
 */
package app.bravolia

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainToGuideline(private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor)
    }
}
