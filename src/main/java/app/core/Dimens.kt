package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.WindowSizing

/** Spacing of the screen grid and its gradient header. */
object Dimens {
    /** Space above the grid's first row and between its rows. */
    val PageMargin: Dp = 16.dp

    /** Extra space over the first row while the gradient header is drawn behind it. */
    val GradientHeaderTopPadding: Dp = 24.dp

    /** Part of the bottom bar's space that the gradient header's layout already leaves free. */
    val GradientHeaderBottomInset: Dp = 16.dp

    /** Columns of the grid for the window's width: 1 below 600 dp, 2 below 1200 dp, else 3. */
    @Composable
    fun gridColumns(): Int = WindowSizing.gridColumns(currentComposer)
}
