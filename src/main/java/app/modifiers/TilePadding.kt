package app.modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The space around a sports-data tile: [horizontal] on both sides, [top] and [bottom] above and
 * below. Rows of one table pass 0dp sides and the spacing from [tilePaddingFor].
 */
fun Modifier.tilePadding(horizontal: Dp = 16.dp, top: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    padding(start = horizontal, top = top, end = horizontal, bottom = bottom)

/**
 * Top and bottom spacing of a table row: rows sit flush; the last one closes the tile with a
 * bottom gap before the next component.
 */
fun tilePaddingFor(isLastComponent: Boolean): Pair<Dp, Dp> =
    Pair(0.dp, if (isLastComponent) 16.dp else 0.dp)
