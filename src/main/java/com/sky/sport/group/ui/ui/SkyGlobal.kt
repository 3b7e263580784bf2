/*
 * Sets up the app-wide Compose theme. It picks light or dark colours from darkTheme and small or
 * large typography from the screen width, then publishes them, with icons, device flags, the
 * overscroll colour and a grid layout configuration, through composition locals around a Material
 * 3 theme. LocalSkyTheme and LocalSkyDeviceInformation only hold values inside SkyGlobal. It also
 * sets the status bar icon contrast on the hosting Activity window.
 */
package com.sky.sport.group.ui.ui

import android.app.Activity
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.sky.sport.group.ui.domain.SkyDeviceInformationGlobal
import com.sky.sport.group.ui.domain.SkyThemeGlobal
import com.sky.sport.group.ui.presentation.SkyColorDark
import com.sky.sport.group.ui.presentation.SkyColorLight
import com.sky.sport.group.ui.presentation.SkySportsThemeColors
import com.sky.sport.group.ui.presentation.SkySportsThemeIcons
import com.sky.sport.group.ui.presentation.largeWelvaZoTypography
import com.sky.sport.group.ui.presentation.largeSkySportTitleHeaderTypography
import com.sky.sport.group.ui.presentation.largeSkySportTypography
import com.sky.sport.group.ui.presentation.largeSkyTypography
import com.sky.sport.group.ui.presentation.rememberGridConfiguration
import com.sky.sport.group.ui.presentation.smallWelvaZoTypography
import com.sky.sport.group.ui.presentation.smallSkySportTitleHeaderTypography
import com.sky.sport.group.ui.presentation.smallSkySportTypography
import com.sky.sport.group.ui.presentation.smallSkyTypography
import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration

/**
 * Reading this outside a provider runs the default factory, and error() throws
 * IllegalStateException.
 */
val LocalSkyTheme = compositionLocalOf<SkyThemeGlobal> { error("No SkySportsIsExpandedScreen provided") }

/**
 * Same as LocalSkyTheme: it throws unless provided, and SkyGlobal is the provider.
 */
val LocalSkyDeviceInformation = compositionLocalOf<SkyDeviceInformationGlobal> { error("No SkySportsIsExpandedScreen provided") }

@Composable
fun SkyGlobal(
    darkTheme: Boolean = isSystemInDarkTheme(),
    isTablet: Boolean = true,
    isLandscape: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Only a tablet held upright counts as portrait; a phone is never portrait here, whatever its
    // orientation.
    val isPortrait = isTablet && isLandscape.not()
    val colors = if (darkTheme) {
        SkyColorDark
    } else {
        SkyColorLight
    }
    // Widths of 0 to 599 dp take the small sets (a 411 dp phone is small), while 600 dp and wider
    // take the large ones.
    val isSmallScreen = (LocalConfiguration.current.screenWidthDp in 0..599)
    val typography = if (isSmallScreen) smallSkyTypography else largeSkyTypography
    val sportTypography = if (isSmallScreen) smallSkySportTypography else largeSkySportTypography
    val sportTitleTypography = if (isSmallScreen) smallSkySportTitleHeaderTypography else largeSkySportTitleHeaderTypography
    val welvaZoTypography = if (isSmallScreen) smallWelvaZoTypography else largeWelvaZoTypography

    val view = LocalView.current
    // Edit mode is skipped so layout previews do not try to reach a real window.
    if (!view.isInEditMode) {
        val darkIcons = !darkTheme
        // The window is null when the view's context is not an Activity, and then the side effect
        // does nothing.
        val window = (view.context as? Activity)?.window
        // SideEffect runs after each successful composition, so the status bar follows theme
        // changes. A light theme asks for dark icons.
        SideEffect @Suppress("Deprecation") {
            window?.let { WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = darkIcons }
        }
    }
    // This Material palette is separate from the Sky colours above, and both follow the same
    // darkTheme flag.
    val themeColors = if (darkTheme) SkySportsThemeColors().materialDarkColorPalette() else SkySportsThemeColors().materialLightColorPalette()
    val icons = SkySportsThemeIcons()
    // isExpandedScreen reduces to isTablet && isLandscape. A landscape tablet is expanded, while a
    // portrait tablet or any phone is not.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides OverscrollConfiguration(colors.brandPrimary),
        LocalSkyTheme provides SkyThemeGlobal(
            colors = colors,
            typography = typography,
            sportHeaderTypography = sportTitleTypography,
            welvaZoTypography = welvaZoTypography,
            icons = icons,
            isDarkMode = darkTheme,
            sportTypography = sportTypography,
        ),
        LocalGridLayoutConfiguration provides rememberGridConfiguration(),
        LocalSkyDeviceInformation provides SkyDeviceInformationGlobal(
            isExpandedScreen = isTablet && !isPortrait,
            isTablet = isTablet,
            isLandscapePhone = !isTablet && isLandscape,
        ),
    ) {
        // MaterialTheme sits inside the providers, so content sees both the Sky locals and the
        // Material colour scheme.
        MaterialTheme(
            colorScheme = themeColors,
            content = content,
        )
    }
}
