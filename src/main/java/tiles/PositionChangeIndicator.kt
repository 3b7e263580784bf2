/*
 * Draws a ranking row's position-change marker: a filled triangle on an 8dp canvas, tagged for
 * tests with the change's name, e.g. PositionChangeUp.
 */
package tiles

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component.TallaLor.PositionChange

/** The position-change arrow of ranking rows. */
object PositionChangeIndicator {

    /** A triangle in [color] pointing up or down as the position went; nothing when it stayed. */
    @Composable
    fun show(position: PositionChange, color: Long, modifier: Modifier = Modifier) {
        // None returns before the canvas, so it draws nothing and takes no space.
        if (position == PositionChange.None) return
        Canvas(modifier.size(8.dp).testTag("PositionChange${position.name}")) {
            val arrow = Path().apply {
                if (position == PositionChange.Up) {
                    // Up: apex at top centre, base along the bottom edge.
                    moveTo(size.width / 2, 0f); lineTo(size.width, size.height); lineTo(0f, size.height)
                } else {
                    // Every other change points down: base along the top, apex at bottom centre.
                    moveTo(0f, 0f); lineTo(size.width, 0f); lineTo(size.width / 2, size.height)
                }
                close()
            }
            drawPath(arrow, Color(color))
        }
    }
}
