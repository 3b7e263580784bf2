package app.playback5

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * The player screen's constraint sets for "player" and "controls", by kind: 5 portrait (the
 * player on top at 16:9), 4 a clip full screen, 2 a stream full screen (both fill the parent),
 * 3 a large screen in landscape (the player takes the start two thirds at 16:9).
 */
class PlayerConstraints(private val kind: Int) : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        val player = scope.createRefFor("player")
        val controls = scope.createRefFor("controls")
        scope.constrain(player) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            when (kind) {
                2, 4 -> {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                3 -> {
                    width = Dimension.percent(2f / 3f)
                    height = Dimension.ratio("16:9")
                }
                else -> {
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.ratio("16:9")
                }
            }
        }
        scope.constrain(controls) {
            top.linkTo(player.top)
            start.linkTo(player.start)
            end.linkTo(player.end)
            width = Dimension.fillToConstraints
        }
    }
}
