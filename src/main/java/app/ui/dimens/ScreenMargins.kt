package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The margins between a screen's edges and its content. */
object ScreenMargins {
    /** The space left at the screen's start and end edges. */
    fun horizontal(): Dp = 16.dp
}
