/*
 * Acts as a ConstrainScope block that links a composable's top to one of three anchors, chosen
 * from two flags. Neither flag picks startAnchor, only startActive picks endAnchor, and any case
 * with endActive set picks centerAnchor.
 */
package app.navigation2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConditionalConstraint(
    val startActive: Boolean,
    val endActive: Boolean,
    val startAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    val centerAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    val endAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            if (!startActive && !endActive) {
                top.linkTo(startAnchor)
            } else if (!startActive && endActive) {
                top.linkTo(centerAnchor)
            } else if (startActive && !endActive) {
                top.linkTo(endAnchor)
            } else {
                // With both flags set the choice is the same as the end-only case.
                top.linkTo(centerAnchor)
            }
        }
    }
}
