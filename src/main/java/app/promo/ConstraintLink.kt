package app.promo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Links a promo element to [anchor]: kind 2 (the promo tile's text beside its image) runs from
 * the anchor's end to the parent's end, centred vertically and filling that width; any other kind
 * sits below the anchor across the parent's width.
 */
class ConstraintLink(private val anchor: ConstrainedLayoutReference, private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            if (kind == 2) {
                start.linkTo(anchor.end)
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            } else {
                top.linkTo(anchor.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            width = Dimension.fillToConstraints
        }
    }
}
