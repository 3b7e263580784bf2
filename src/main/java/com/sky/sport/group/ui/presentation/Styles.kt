package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object Styles {

    /**
     * Headline text style for the Hero tile card.
     */
    val heroTileHeadlineTypography: TextStyle
        @Composable get() = SkyTheme.typography.headline6

    /**
     * Headline text style for the small tile card.
     */
    val smallTileHeadlineTypography: TextStyle
        /**
         * Only widths 600 to 1439 dp get the enlarged headline6 (18sp, 22sp line height); narrower
         * and wider screens, e.g. 1440 dp, fall back to body2.
         */
        @Composable get() =
            when (LocalConfiguration.current.screenWidthDp) {
                in 0 until 600 -> SkyTheme.typography.body2
                in 600 until 1440 -> SkyTheme.typography.headline6.copy(
                    fontSize = 18.sp,
                    lineHeight = 22.sp,
                )
                else -> SkyTheme.typography.body2
            }

    /**
     * Headline text style for the vertical carousel tile card.
     */
    val verticalCarouselHeadlineTypography: TextStyle
        @Composable get() = SkyTheme.typography.body4

    /**
     * Headline text style for the vertical tile card.
     */
    val verticalHeadlineTypography: TextStyle
        /**
         * Same 18sp/22sp override as medium-width small tiles, but applied at every screen width.
         */
        @Composable get() =
            SkyTheme.typography.headline6.copy(
                fontSize = 18.sp,
                lineHeight = 22.sp,
            )
}
