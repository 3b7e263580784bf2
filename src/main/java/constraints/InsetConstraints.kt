package constraints

import androidx.compose.foundation.layout.PaddingValues
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * A constraint set that keeps the player ("player") and its controls ("controls") inside the
 * [insets]; [columns] is the share of the width the player takes (1 is the whole width).
 */
class InsetConstraints(private val insets: PaddingValues, private val columns: Int) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val player = scope.createRefFor("player")
        val controls = scope.createRefFor("controls")
        scope.constrain(player) {
            top.linkTo(parent.top, margin = insets.calculateTopPadding())
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.percent(1f / columns)
        }
        scope.constrain(controls) {
            top.linkTo(player.top)
            start.linkTo(player.start)
            end.linkTo(player.end)
            width = Dimension.fillToConstraints
        }
    }
}
