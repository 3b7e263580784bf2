/*
 * Supplies a constraint block that stretches an element horizontally between two references, with
 * the anchoring chosen by caseIndex. Case 0 spans from the leading reference's end to the trailing
 * one's start, 8 dp from each. Every other index starts 152 dp after the leading reference's
 * start.
 */
package app.bravolia

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpreadConstraints(private val leading: ConstrainedLayoutReference, private val trailing: ConstrainedLayoutReference, private  val caseIndex: Int) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        // Cases 1 and else set the same constraints.
        when (caseIndex) {
            0 -> {
                // fillToConstraints makes the width whatever remains between the links; with
                // leading ending at 100 dp and trailing starting at 300 dp, the width is 300 − 100
                // − 8 − 8 = 184 dp.
                scope.width = Dimension.fillToConstraints
                val margin = 8.dp
                scope.start.linkTo(leading.end, margin)
                scope.end.linkTo(trailing.start, margin)
            }
            1 -> {
                scope.width = Dimension.fillToConstraints
                // If leading starts at 0 dp and trailing starts at 300 dp, the width is 300 − 152
                // − 8 = 140 dp.
                scope.start.linkTo(leading.start, 152.dp)
                scope.end.linkTo(trailing.start, 8.dp)
            }
            else -> {
                scope.width = Dimension.fillToConstraints
                scope.start.linkTo(leading.start, 152.dp)
                scope.end.linkTo(trailing.start, 8.dp)
            }
        }
    }
}
