package app.constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import dimens.Dimens

/**
 * The constraints of the event centre's stream player: under the top bar space of [dimens], across
 * the parent's width, with [below] (the event-centre content) under it. [kind] picks the rule set;
 * 28 is the stream player's.
 */
class ConstraintSetRules(
    private val kind: Int,
    private val dimens: Dimens,
    private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = dimens.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(below.top)
            width = Dimension.fillToConstraints
        }
    }
}
