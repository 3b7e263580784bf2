/*
 * Applies one of several links between an element and a vertical anchor at layout time, chosen by
 * the integer mode fixed at construction.
 */
package app.bravolia

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstraintSwitch(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val mode: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Modes 0, 3 and 5 link the start edge with no margin, while 1, 2 and 4 add an 8 dp
        // margin; any other value links the end edge to the anchor instead.
        when (mode) {
            0 -> constrainAs.start.linkTo(anchor)
            1 -> constrainAs.start.linkTo(anchor, 8.dp)
            2 -> constrainAs.start.linkTo(anchor, 8.dp)
            3 -> constrainAs.start.linkTo(anchor)
            4 -> constrainAs.start.linkTo(anchor, 8.dp)
            5 -> constrainAs.start.linkTo(anchor)
            else -> constrainAs.end.linkTo(anchor)
        }
    }
}
