/*
 * Gives composables one access point to the current theme. Each property reads
 * LocalSkyTheme.current and returns one part of it, so each read subscribes the caller to changes
 * in the provided theme.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.sky.sport.group.ui.ui.LocalSkyTheme

object SkyTheme {

    /**
     * The getters are composable and read-only, so they work only inside composition and emit no
     * UI.
     */
    val skyColors: SkyColor
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.colors

    val welvaZoTypography: WelvaZoTypography
        @Composable
        @ReadOnlyComposable get() = LocalSkyTheme.current.welvaZoTypography

    val isDarkMode: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.isDarkMode

    val themeIcons: SkySportsThemeIcons
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.icons

    val sportHeaderTypography: SkySportHeaderTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.sportHeaderTypography

    val typography: SkyTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalSkyTheme.current.typography
}
