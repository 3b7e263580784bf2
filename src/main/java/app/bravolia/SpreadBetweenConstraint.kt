/*
 * Stretches an element across the space between two referenced elements, leaving an 8 dp gap on
 * each side.
 */
package app.bravolia

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpreadBetweenConstraint(
    private val startAnchor: ConstrainedLayoutReference,
    private val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With fillToConstraints the width follows the two links below; without it the links would
        // only position the element at its measured width.
        constrainAs.width = Dimension.fillToConstraints
        val margin = 8.dp
        constrainAs.start.linkTo(startAnchor.end, margin)
        constrainAs.end.linkTo(endAnchor.start, margin)
    }
}
