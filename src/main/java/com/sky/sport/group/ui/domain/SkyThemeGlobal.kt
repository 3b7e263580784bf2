/*
 * Bundles the theme into one immutable value: colors, four typography sets, icons and a dark-mode
 * flag. As a data class it compares by value, and copy can change one part, such as isDarkMode,
 * while keeping the rest.
 */
package com.sky.sport.group.ui.domain

import com.sky.sport.group.ui.presentation.WelvaZoTypography
import com.sky.sport.group.ui.presentation.SkyColor
import com.sky.sport.group.ui.presentation.SkySportHeaderTypography
import com.sky.sport.group.ui.presentation.SkySportTypography
import com.sky.sport.group.ui.presentation.SkySportsThemeIcons
import com.sky.sport.group.ui.presentation.SkyTypography

data class SkyThemeGlobal(
    val colors: SkyColor,
    val typography: SkyTypography,
    val sportHeaderTypography: SkySportHeaderTypography,
    val welvaZoTypography: WelvaZoTypography,
    val icons: SkySportsThemeIcons,
    val isDarkMode: Boolean,
    val sportTypography: SkySportTypography
)
