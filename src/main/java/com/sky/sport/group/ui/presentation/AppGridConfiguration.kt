/*
 * Builds the grid layout configuration from the current screen width, taking margins, gutter and
 * column count from Layout's width breakpoints. The margin comes from Layout.screenMargin and is
 * resolved here to a concrete Dp.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.responsivelayoutconfiguration.configuration.gridLayoutConfiguration
import com.sky.sport.responsivelayoutconfiguration.model.GridLayoutConfiguration

@Composable
fun rememberGridConfiguration(): GridLayoutConfiguration =
    gridLayoutConfiguration(
        screenWidthDp = LocalConfiguration.current.screenWidthDp.dp,
        screenMargins = returnScreenHorizontalPadding(),
        gutterWidth = Layout.horizontalGutter,
        columnCount = Layout.layoutColumns
    )

@Composable
fun returnScreenHorizontalPadding(): Dp {
    return when (val dim = Layout.screenMargin) {
        is ResponsiveDimension.Fixed -> dim.dp
        // Layout.screenMargin is Scaling only from 960dp, where isLargeScreen is also true, so
        // only landscape orientation decides between 24dp and 0dp.
        ResponsiveDimension.Scaling ->
            if (Layout.isLargeScreen && Layout.isLandscape) 24.dp else 0.dp
    }
}
