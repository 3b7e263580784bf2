package com.sky.sport.responsivelayoutconfiguration.model

import androidx.compose.ui.unit.Dp

/**
 * The screen's grid: its width, the margins either side, the gutter between columns, the column
 * count, and the width of one column that these leave.
 */
data class GridLayoutConfiguration(
    val screenWidth: Dp,
    val screenMargins: Dp,
    val gutterWidth: Dp,
    val columnCount: Int,
    val columnWidth: Dp,
)
