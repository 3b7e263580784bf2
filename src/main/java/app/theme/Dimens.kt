package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed spacing of full screens. */
object Dimens {
    /** Space kept free under a screen's own content (error, empty message), above the bottom navigation bar. */
    val bottomPadding: Dp = 64.dp
}
