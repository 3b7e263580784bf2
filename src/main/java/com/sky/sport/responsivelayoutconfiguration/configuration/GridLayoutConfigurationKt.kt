package com.sky.sport.responsivelayoutconfiguration.configuration

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.sky.sport.responsivelayoutconfiguration.model.GridLayoutConfiguration

/** The grid SkyGlobal provides; reading it outside SkyGlobal throws. */
val LocalGridLayoutConfiguration = staticCompositionLocalOf<GridLayoutConfiguration> { error("No GridLayoutConfiguration provided") }

/** One column's width is what the margins and gutters leave, shared among the columns. */
fun gridLayoutConfiguration(screenWidthDp: Dp, screenMargins: Dp, gutterWidth: Dp, columnCount: Int): GridLayoutConfiguration {
    val columns = columnCount.coerceAtLeast(1)
    val content = screenWidthDp - screenMargins * 2 - gutterWidth * (columns - 1)
    return GridLayoutConfiguration(screenWidthDp, screenMargins, gutterWidth, columnCount, (content / columns).coerceAtLeast(0.dp))
}
